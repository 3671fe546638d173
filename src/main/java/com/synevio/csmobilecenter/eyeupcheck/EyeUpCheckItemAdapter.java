/*
 * Shows pack rows in a RecyclerView, with one inflated row layout per item holding a check box and
 * six text fields. The list it holds is replaced whole by setLocalDataList or clear, and single
 * rows are ticked in place through setChecked, which redraws only that row. Because it keeps the
 * very list it is given, flags set elsewhere on those row objects appear the next time a row is
 * bound.
 */
package com.synevio.csmobilecenter.eyeupcheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class EyeUpCheckItemAdapter extends RecyclerView.Adapter<EyeUpCheckItemAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any load.
     */
    private List<EyeUpCheckData> localDataList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_eye_up_check, parent, false);
        return new EyeUpCheckItemAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EyeUpCheckItemAdapter.ViewHolder holder, int position) {
        // Every view is set on each bind because row views are reused for other positions.
        holder.getCbChecked().setChecked(localDataList.get(position).checked);
        holder.getTvPackNo().setText(localDataList.get(position).packNo);
        holder.getTvMatSpec().setText(localDataList.get(position).matSpec);
        holder.getTvSize().setText(localDataList.get(position).size);
        holder.getTvWHCode().setText(localDataList.get(position).whCode);
        holder.getTvQty().setText(localDataList.get(position).qty);
        holder.getTvWt().setText(localDataList.get(position).wt);
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    public void setLocalDataList(List<EyeUpCheckData> localDataList) {
        this.localDataList = localDataList;
        // The new list may differ in size and content, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void clear() {
        this.localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A negative position, as from a failed lookup, reads as unchecked; a position at or past the
     * end throws from List.get.
     */
    public boolean isChecked(int pos) {
        if (pos < 0)
            return false;

        return localDataList.get(pos).checked;
    }

    /**
     * Only ever sets the flag to true, and a negative position does nothing.
     */
    public void setChecked(int pos) {
        if (pos >= 0) {
            localDataList.get(pos).checked = true;
            notifyItemChanged(pos);
        }
    }

    /**
     * Finds the row's seven views once, when the row is inflated, so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbChecked;
        private final TextView tvPackNo;
        private final TextView tvMatSpec;
        private final TextView tvSize;
        private final TextView tvWHCode;
        private final TextView tvQty;
        private final TextView tvWt;

        public ViewHolder(View view) {
            super(view);

            cbChecked = view.findViewById(R.id.cbChecked);
            tvPackNo = view.findViewById(R.id.tvPackNo);
            tvMatSpec = view.findViewById(R.id.tvSpec);
            tvSize = view.findViewById(R.id.tvSize);
            tvWHCode = view.findViewById(R.id.tvWHCode);
            tvQty = view.findViewById(R.id.tvQty);
            tvWt = view.findViewById(R.id.tvWt);
        }

        public CheckBox getCbChecked() {
            return cbChecked;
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

        public TextView getTvWHCode() {
            return tvWHCode;
        }

        public TextView getTvQty() {
            return tvQty;
        }

        public TextView getTvWt() {
            return tvWt;
        }
    }
}
