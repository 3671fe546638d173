/*
 * Shows a list of CoverCheckSEMIData in a RecyclerView, binding each row's check box, SEMI number
 * and size from the entry at the same position. The whole list is swapped through setLocalDataList
 * or clear, and each of these redraws every row. setChecked marks one entry and redraws only that
 * row. isChecked and setChecked ignore negative positions, so a -1 "not found" position reads as
 * unchecked and changes nothing.
 */
package com.synevio.csmobilecenter.covercheck;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class CoverCheckSEMIItemAdapter extends RecyclerView.Adapter<CoverCheckSEMIItemAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 before any data is set.
     */
    private List<CoverCheckSEMIData> localDataList;

    public CoverCheckSEMIItemAdapter() {
        this.localDataList = new ArrayList<>();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final CheckBox cbChecked;
        private final TextView tvSemiNo;
        private final TextView tvSize;

        public ViewHolder(View view) {
            super(view);
            cbChecked = view.findViewById(R.id.cbChecked);
            tvSemiNo = view.findViewById(R.id.tvSEMI);
            tvSize = view.findViewById(R.id.tvSize);
        }

        public CheckBox getCbChecked() { return cbChecked; }

        public TextView getTvSemiNo() {
            return tvSemiNo;
        }

        public TextView getTvSize() {
            return tvSize;
        }
    }

    @NonNull
    @Override
    public CoverCheckSEMIItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_cover_check_semi_item, parent, false);

        return new CoverCheckSEMIItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoverCheckSEMIItemAdapter.ViewHolder holder, int position) {
        // checked is unboxed from Boolean here; new CoverCheckSEMIData entries start at false, so
        // they bind unchecked.
        holder.getCbChecked().setChecked(localDataList.get(position).checked);
        holder.getTvSemiNo().setText(localDataList.get(position).semiNo);
        holder.getTvSize().setText(localDataList.get(position).size);
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLocalDataList(List<CoverCheckSEMIData> semiList) {
        // Keeps the caller's list object itself, so later changes the caller makes to its entries
        // show the next time a row is bound.
        this.localDataList = semiList;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Replaces the list with a fresh one instead of clearing the old one, so a list object
        // handed in earlier is left as it was.
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean isChecked(int pos) {
        if (pos < 0) {
            return false;
        }

        // Only negative positions are guarded; a position at or past the list size throws from
        // List.get.
        return localDataList.get(pos).checked;
    }

    public void setChecked(int pos) {
        if (pos < 0) {
            return;
        }

        // Only ever sets true; no method here unchecks a row.
        localDataList.get(pos).checked = true;
        notifyItemChanged(pos);
    }
}
