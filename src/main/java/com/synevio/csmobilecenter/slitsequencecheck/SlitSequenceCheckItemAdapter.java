/*
 * Shows slit sequence rows in a RecyclerView, one row per SlitSequenceCheckData. Each row has a
 * checkbox for the checked flag, the pack number, width, layout and item number. The list is
 * replaced through setLocalDataList or clear, and single rows are marked through setChecked.
 */
package com.synevio.csmobilecenter.slitsequencecheck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SlitSequenceCheckItemAdapter extends RecyclerView.Adapter<SlitSequenceCheckItemAdapter.ViewHolder> {

    /**
     * Kept by reference, so rows changed by another holder of the same list appear on the next
     * rebind.
     */
    private List<SlitSequenceCheckData> localDataList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbChecked;
        private final TextView tvPackNo;
        private final TextView tvWidth;
        private final TextView tvLayout;
        private final TextView tvNumber;

        public ViewHolder(View view) {
            super(view);

            cbChecked = view.findViewById(R.id.cbChecked);
            tvPackNo = view.findViewById(R.id.tvPackNo);
            tvWidth = view.findViewById(R.id.tvWidth);
            tvLayout = view.findViewById(R.id.tvLayout);
            tvNumber = view.findViewById(R.id.tvNumber);
        }

        public CheckBox getCbChecked() {return cbChecked;}
        public TextView getTvPackNo() {return tvPackNo;}
        public TextView getTvWidth() {return tvWidth;}
        public TextView getTvLayout() {return tvLayout;}
        public TextView getTvNumber() {return tvNumber;}
    }

    public SlitSequenceCheckItemAdapter() {
        localDataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_slit_sequence_check, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The checkbox only reflects the flag here; no listener writes taps back to the data.
        holder.getCbChecked().setChecked(localDataList.get(position).checked);
        holder.getTvPackNo().setText(localDataList.get(position).packNo);
        holder.getTvWidth().setText(localDataList.get(position).width);
        holder.getTvLayout().setText(localDataList.get(position).layout);
        // String.valueOf is needed because setText with an int would be read as a resource id.
        holder.getTvNumber().setText(String.valueOf(localDataList.get(position).itemNo));
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    public void setLocalDataList(List<SlitSequenceCheckData> localDataList) {
        this.localDataList = localDataList;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list and leaves the previous list object unchanged.
     */
    public void clear() {
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A negative index gives false, and an index at or past the size throws.
     */
    public boolean isChecked(int index) {
        if (index < 0) return false;
        return localDataList.get(index).checked;
    }

    /**
     * Only ever sets the flag to true; notifyItemChanged rebinds just that row.
     */
    public void setChecked(int index) {
        if (index >= 0) {
            localDataList.get(index).checked = true;
            notifyItemChanged(index);
        }
    }
}
