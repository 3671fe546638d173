/*
 * Turns RecyclerView swipes to the left or right into one onSwiped callback for subclasses, and
 * passing zero drag flags turns dragging off.
 */
package com.synevio.csmobilecenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe left or right to delete a row; rows cannot be dragged. Callers override onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    protected final Context context;

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses every move, and no move can start anyway because no drag
        // direction is enabled.
        return false;
    }
}
