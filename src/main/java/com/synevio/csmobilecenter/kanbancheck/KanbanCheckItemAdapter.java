/*
 * Shows the loaded pack rows in a RecyclerView and keeps each row's checked flag. Checked rows
 * stay in the list and are only collapsed, so a position passed to isChecked or setChecked keeps
 * pointing at the same pack. setLocalDataList and clear replace the whole list and redraw every
 * row, while setChecked redraws a single row.
 */
package com.synevio.csmobilecenter.kanbancheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class KanbanCheckItemAdapter extends RecyclerView.Adapter<KanbanCheckItemAdapter.ViewHolder> {

    /**
     * The list object passed to setLocalDataList is stored as is, and setChecked writes into its
     * elements.
     */
    private List<KanbanCheckData> localDataList;

    public KanbanCheckItemAdapter() {
        localDataList = new ArrayList<>();
    }

    /**
     * Looks up each row view once, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View layoutItemRow;
        private final TextView tvItem;
        private final TextView tvPackNo;
        private final TextView tvMatSpec;
        private final TextView tvSize;
        private final TextView tvQty;
        private final TextView tvWt;
        private final TextView tvDONo;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutItemRow = itemView.findViewById(R.id.layoutItemRow);
            tvItem = itemView.findViewById(R.id.tvItemNo);
            tvPackNo = itemView.findViewById(R.id.tvPackNo);
            tvMatSpec = itemView.findViewById(R.id.tvSpec);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvWt = itemView.findViewById(R.id.tvWt);
            tvDONo = itemView.findViewById(R.id.tvDONo);
        }

        public View getLayoutItemRow() {
            return layoutItemRow;
        }

        public TextView getTvItem() {
            return tvItem;
        }

        public TextView getTvPackNo() {
            return tvPackNo;
        }

        public TextView getTvMatSpec() {
            return tvMatSpec;
        }

        public TextView getTvSize() {
            return tvSize;
        }

        public TextView getTvQty() {
            return tvQty;
        }

        public TextView getTvWt() {
            return tvWt;
        }

        public TextView getTvDONo() {
            return tvDONo;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_kanban_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Set Local data from data at this position
        holder.getTvItem().setText(String.valueOf(localDataList.get(position).itemNo));
        holder.getTvPackNo().setText(localDataList.get(position).packNo);
        holder.getTvMatSpec().setText(localDataList.get(position).matSpec);
        holder.getTvSize().setText(localDataList.get(position).size);
        // qty and wt are boxed Integers and must be non-null, or binding throws.
        holder.getTvQty().setText(localDataList.get(position).qty.toString());
        holder.getTvWt().setText(localDataList.get(position).wt.toString());
        holder.getTvDONo().setText(localDataList.get(position).doNo);
        // Visibility is set in both branches because holders are reused. Without the else, a
        // holder that last showed a checked row would stay hidden for an unchecked one.
        if (localDataList.get(position).checked) {
            holder.getLayoutItemRow().setVisibility(View.GONE);
        } else {
            holder.getLayoutItemRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    public void setLocalDataList(List<KanbanCheckData> localDataList) {
        this.localDataList = localDataList;
        // Redraws every row, since the whole list may differ.
        notifyDataSetChanged();
    }

    public void clear() {
        // Assigns a new empty list instead of clearing the old one, so a list given earlier to
        // setLocalDataList is left unchanged.
        this.localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean isChecked(int pos) {
        // A negative position reads as unchecked; a position at or past the end throws
        // IndexOutOfBoundsException.
        if (pos < 0) return false;
        return localDataList.get(pos).checked;
    }

    public void setChecked(int pos) {
        // A negative position is ignored. Only the changed row is redrawn, which collapses it.
        if (pos < 0) return;
        localDataList.get(pos).checked = true;
        notifyItemChanged(pos);
    }
}
