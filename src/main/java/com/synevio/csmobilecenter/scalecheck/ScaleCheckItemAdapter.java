/*
 * Shows the expected pack rows of the loaded D/O numbers in a RecyclerView and hides each row once
 * it is checked. The list is supplied by the caller through setLocalDataList and replaced by
 * clear. isChecked and setChecked read and set flags by list index, the same positions the
 * ViewModel hands to the activity. Checked rows stay in the list but are collapsed, so indexes do
 * not shift while packs are scanned.
 */
package com.synevio.csmobilecenter.scalecheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleCheckItemAdapter extends RecyclerView.Adapter<ScaleCheckItemAdapter.ViewHolder> {
    /**
     * Holds whatever list reference was passed in, not a copy, so flags set here change the
     * caller's row objects.
     */
    private List<ScaleCheckData> localDataList;

    public ScaleCheckItemAdapter() {
        localDataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recyclerview_scale_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field of the row is re-set on each bind, because holders are reused for other
        // positions.
        holder.getTvItem().setText(String.valueOf(localDataList.get(position).itemNo));
        holder.getTvPackNo().setText(localDataList.get(position).packNo);
        holder.getTvMatSpec().setText(localDataList.get(position).matSpec);
        holder.getTvSize().setText(localDataList.get(position).size);
        // qty and wt are converted with toString, so every bound row must have both set.
        holder.getTvQty().setText(localDataList.get(position).qty.toString());
        holder.getTvWt().setText(localDataList.get(position).wt.toString());
        holder.getTvDONo().setText(localDataList.get(position).doNo);
        holder.getTvPartNo().setText(localDataList.get(position).partNo);
        holder.getTvPartName().setText(localDataList.get(position).partName);
        // Checked rows are collapsed rather than removed, so list positions keep matching the
        // indexes used in checkPack.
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

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View layoutItemRow;
        private final TextView tvItem;
        private final TextView tvPackNo;
        private final TextView tvMatSpec, tvSize;
        private final TextView tvQty, tvWt;
        private final TextView tvDONo;
        private final TextView tvPartNo, tvPartName;

        public ViewHolder(View convertView) {
            super(convertView);
            layoutItemRow = convertView.findViewById(R.id.layoutItemRow);
            tvItem = convertView.findViewById(R.id.tvItemNo);
            tvPackNo = convertView.findViewById(R.id.tvPackNo);
            tvMatSpec = convertView.findViewById(R.id.tvSpec);
            tvSize = convertView.findViewById(R.id.tvSize);
            tvQty = convertView.findViewById(R.id.tvQty);
            tvWt = convertView.findViewById(R.id.tvWt);
            tvDONo = convertView.findViewById(R.id.tvDONo);
            tvPartNo = convertView.findViewById(R.id.tvPartNo);
            tvPartName = convertView.findViewById(R.id.tvPartName);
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

        public TextView getTvPartNo() {
            return tvPartNo;
        }

        public TextView getTvPartName() {
            return tvPartName;
        }
    }

    /**
     * The given list is kept as is and the whole view is redrawn; changes the owner makes later
     * only show after another notify.
     */
    public void setLocalDataList(List<ScaleCheckData> localDataList) {
        this.localDataList = localDataList;
        notifyDataSetChanged();
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so a list shared with the caller
     * is left intact.
     */
    public void clear() {
        localDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A negative index yields false; an index at or past the list size throws.
     */
    public boolean isChecked(int idx) {
        if (idx < 0) return false;
        return localDataList.get(idx).checked;
    }

    /**
     * A negative index is ignored; otherwise the flag is set and only that row is rebound, which
     * hides it.
     */
    public void setChecked(int idx) {
        if (idx >= 0) {
            localDataList.get(idx).checked = true;
            notifyItemChanged(idx);
        }
    }
}
