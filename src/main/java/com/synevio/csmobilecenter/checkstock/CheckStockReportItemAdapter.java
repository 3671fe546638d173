/*
 * Binds stock-report rows to a RecyclerView, with one row layout per CheckStockReportData showing
 * area, total and the FG, MC and SEMI counts. The whole list is replaced by setLocalDataList or
 * clear. Each of these calls notifyDataSetChanged, so every visible row is rebound; there is no
 * per-item diffing. ViewHolder looks up its five TextViews once, so binding does not repeat
 * findViewById.
 */
package com.synevio.csmobilecenter.checkstock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class CheckStockReportItemAdapter extends RecyclerView.Adapter<CheckStockReportItemAdapter.ViewHolder> {
    /**
     * Starts empty. setLocalDataList stores the caller's list reference, not a copy, so later
     * changes to that list show only after another notify.
     */
    private List<CheckStockReportData> localDataList;

    public CheckStockReportItemAdapter() {
        localDataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CheckStockReportItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_check_stock_report, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Every field is a String, so setText treats it as text; passing an int count here would
        // be read as a resource id instead.
        viewHolder.getTvStArea().setText(localDataList.get(position).stArea);
        viewHolder.getTvTotal().setText(localDataList.get(position).total);
        viewHolder.getTvFG().setText(localDataList.get(position).fg);
        viewHolder.getTvMC().setText(localDataList.get(position).mc);
        viewHolder.getTvSEMI().setText(localDataList.get(position).semi);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Guards against setLocalDataList(null), which would otherwise make the layout manager's
        // size query throw.
        if (localDataList != null)
            return localDataList.size();
        else
            return 0;
    }

    public void setLocalDataList(List<CheckStockReportData> localDataList) {
        this.localDataList = localDataList;
        notifyDataSetChanged();
    }

    public void clear() {
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvStArea;
        private final TextView tvTotal;
        private final TextView tvFG;
        private final TextView tvMC;
        private final TextView tvSEMI;

        public ViewHolder(View view) {
            super(view);

            tvStArea = view.findViewById(R.id.tvSTArea);
            tvTotal = view.findViewById(R.id.tvTotal);
            tvFG = view.findViewById(R.id.tvFG);
            tvMC = view.findViewById(R.id.tvMC);
            tvSEMI = view.findViewById(R.id.tvSEMI);
        }

        public TextView getTvStArea() {
            return tvStArea;
        }

        public TextView getTvTotal() {
            return tvTotal;
        }

        public TextView getTvFG() {
            return tvFG;
        }

        public TextView getTvMC() {
            return tvMC;
        }

        public TextView getTvSEMI() {
            return tvSEMI;
        }
    }

}
