/*
 * Binds report rows to a RecyclerView, with one row per department showing its name and its total,
 * found, wrong-department and unchecked counts. The list is replaced as a whole by
 * setLocalDataList or clear, and each of these redraws every row.
 */
package com.synevio.csmobilecenter.checkasset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class CheckAssetReportItemAdapter extends RecyclerView.Adapter<CheckAssetReportItemAdapter.ViewHolder>{

    /**
     * Holds the caller's list by reference, not a copy, so later changes to that list show only
     * after the next notify call.
     */
    private List<CheckAssetReportData> localDataList = new ArrayList<>();

    public CheckAssetReportItemAdapter() {
    }

    @NonNull
    @Override
    public CheckAssetReportItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                     int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_check_asset_report, parent, false);

        return new CheckAssetReportItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckAssetReportItemAdapter.ViewHolder holder, int position) {
        // The counts are already strings, so they go to setText unchanged.
        holder.getTvDepartment().setText(localDataList.get(position).department);
        holder.getTvTotal().setText(localDataList.get(position).total);
        holder.getTvOK().setText(localDataList.get(position).ok);
        holder.getTvWrong().setText(localDataList.get(position).wrong);
        holder.getTvNotCheck().setText(localDataList.get(position).notCheck);
    }

    @Override
    public int getItemCount() {
        // A null list from setLocalDataList shows as zero rows instead of throwing.
        return (localDataList != null) ? localDataList.size() : 0;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item differences are
     * computed.
     */
    public void setLocalDataList(List<CheckAssetReportData> dataList) {
        localDataList = dataList;
        notifyDataSetChanged();
    }

    public void clear() {
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Looks up the five TextViews once when the row view is created, so binding a row does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDepartment;
        private final TextView tvTotal;
        private final TextView tvOK;
        private final TextView tvWrong;
        private final TextView tvNotCheck;

        public ViewHolder(View v) {
            super(v);

            tvDepartment = v.findViewById(R.id.tvDepartment);
            tvTotal = v.findViewById(R.id.tvTotal);
            tvOK = v.findViewById(R.id.tvOK);
            tvWrong = v.findViewById(R.id.tvWrong);
            tvNotCheck = v.findViewById(R.id.tvNotCheck);
        }

        public TextView getTvDepartment() {
            return tvDepartment;
        }

        public TextView getTvTotal() {
            return tvTotal;
        }

        public TextView getTvOK() {
            return tvOK;
        }

        public TextView getTvWrong() {
            return tvWrong;
        }

        public TextView getTvNotCheck() {
            return tvNotCheck;
        }
    }
}
