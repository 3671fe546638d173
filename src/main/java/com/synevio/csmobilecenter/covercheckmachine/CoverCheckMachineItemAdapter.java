/*
 * Shows the loaded mat rows in a RecyclerView, one row per CoverCheckMatNoData, with a check box
 * and the mat number, spec, size and planning number. The list is not copied: setLocalDataList
 * keeps the caller's reference. As a result, setChecked writes the flag on the same objects the
 * ViewModel holds and only needs to notify the one changed row.
 */
package com.synevio.csmobilecenter.covercheckmachine;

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

public class CoverCheckMachineItemAdapter
        extends RecyclerView.Adapter<CoverCheckMachineItemAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any load.
     */
    private List<CoverCheckMatNoData> localDataList = new ArrayList<>();

    public CoverCheckMachineItemAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_cover_check_matno_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.getCbChecked().setChecked(
                localDataList.get(position).checked);
        viewHolder.getTvMatNo().setText(
                localDataList.get(position).matNo);
        viewHolder.getTvMatSpec().setText(
                localDataList.get(position).spec);
        viewHolder.getTvSize().setText(
                localDataList.get(position).size);
        viewHolder.getTvPlanningNo().setText(
                localDataList.get(position).planningNo);
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbChecked;
        private final TextView tvMatNo;
        private final TextView tvMatSpec;
        private final TextView tvSize;
        private final TextView tvPlanningNo;

        public ViewHolder(View view) {
            super(view);

            cbChecked = view.findViewById(R.id.cbChecked);
            tvMatNo = view.findViewById(R.id.tvMatNo);
            tvMatSpec = view.findViewById(R.id.tvSpec);
            tvSize = view.findViewById(R.id.tvSize);
            tvPlanningNo = view.findViewById(R.id.tvPlanningNo);
        }

        public CheckBox getCbChecked() {
            return cbChecked;
        }

        public TextView getTvMatNo() {
            return tvMatNo;
        }

        public TextView getTvMatSpec() {
            return tvMatSpec;
        }

        public TextView getTvSize() {
            return tvSize;
        }

        public TextView getTvPlanningNo() {
            return tvPlanningNo;
        }
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setLocalDataList(List<CoverCheckMatNoData> dataList) {
        localDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty list instead of emptying the current one, so the list object previously
     * passed in is left as it was.
     */
    public void clear() {
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean isChecked(int itemIndex) {
        // A negative index, such as the -1 returned for an unknown mat, reads as unchecked; an
        // index past the end still throws.
        if (itemIndex < 0) return false;
        return localDataList.get(itemIndex).checked;
    }

    public void setChecked(int itemIndex) {
        // Negative indexes are ignored; a valid one sets the flag and redraws only that row.
        if (itemIndex >= 0) {
            localDataList.get(itemIndex).checked = true;
            notifyItemChanged(itemIndex);
        }
    }

}
