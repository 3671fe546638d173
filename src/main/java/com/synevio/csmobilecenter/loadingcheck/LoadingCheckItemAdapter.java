/*
 * Binds a list of LoadingCheckData rows to RecyclerView items, with one ViewHolder per row caching
 * its ten views. The activity swaps the row list in with setLocalDataList or clear, and marks rows
 * with setChecked. Checked rows stay in the list and keep their positions, but they are bound with
 * their row layout hidden, so only unchecked packs remain visible.
 */
package com.synevio.csmobilecenter.loadingcheck;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;

// Provide views to RecyclerView with the loading check item
public class LoadingCheckItemAdapter extends RecyclerView.Adapter<LoadingCheckItemAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns zero before any data is loaded.
     */
    private List<LoadingCheckData> localDataList = new ArrayList<>();

    // Provide a reference to the type of views that will be used
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View layoutItemRow;
        private final TextView tvItem;
        private final TextView tvPackNo;
        private final TextView tvMatSpec;
        private final TextView tvSize;
        private final TextView tvQty;
        private final TextView tvWt;
        private final TextView tvDONo;
        private final TextView tvPartNo;
        private final TextView tvPartName;

        /**
         * Looks up every child view once here so that binding does not repeat findViewById for
         * each row.
         */
        public ViewHolder(View view) {
            super(view);

            layoutItemRow = view.findViewById(R.id.layoutItemRow);
            tvItem = view.findViewById(R.id.tvItemNo);
            tvPackNo = view.findViewById(R.id.tvPackNo);
            tvMatSpec = view.findViewById(R.id.tvSpec);
            tvSize = view.findViewById(R.id.tvSize);
            tvQty = view.findViewById(R.id.tvQty);
            tvWt = view.findViewById(R.id.tvWt);
            tvDONo = view.findViewById(R.id.tvDONo);
            tvPartNo = view.findViewById(R.id.tvPartNo);
            tvPartName = view.findViewById(R.id.tvPartName);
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

    // Create new views (invoked by the layout manager)
    @Override
    public LoadingCheckItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Create a new view, which defines the UI of the list item
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_loading_check, viewGroup, false);

        return new LoadingCheckItemAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(LoadingCheckItemAdapter.ViewHolder viewHolder, final int position) {

        // Every row reads the same list index, so positions here are the same positions the
        // activity uses in isChecked and setChecked.
        viewHolder.getTvItem().setText(String.valueOf(localDataList.get(position).itemNo));
        viewHolder.getTvPackNo().setText(localDataList.get(position).packNo);
        viewHolder.getTvMatSpec().setText(localDataList.get(position).matSpec);
        viewHolder.getTvSize().setText(localDataList.get(position).size);
        // qty and wt are boxed Integers and must be non-null here for toString to work.
        viewHolder.getTvQty().setText(localDataList.get(position).qty.toString());
        viewHolder.getTvWt().setText(localDataList.get(position).wt.toString());
        viewHolder.getTvDONo().setText(localDataList.get(position).doNo);
        viewHolder.getTvPartNo().setText(localDataList.get(position).partNo);
        viewHolder.getTvPartName().setText(localDataList.get(position).partName);

        // Checked rows are hidden rather than removed, so the positions of the other rows do not
        // shift.
        if (localDataList.get(position).checked)
            viewHolder.getLayoutItemRow().setVisibility(GONE);
        else
            viewHolder.getLayoutItemRow().setVisibility(VISIBLE);
    }

    // Return the size of the local data (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // Counts checked rows too, since they remain in the list.
        return localDataList.size();
    }

    /**
     * Stores the given list reference itself, so changes made to that list later show up at the
     * next rebind; notifyDataSetChanged redraws every row.
     */
    public void setLocalDataList (List<LoadingCheckData> localData) {

        localDataList = localData;
        notifyDataSetChanged ();
    }

    /**
     * Swaps in a new empty list, so the list that was passed in earlier is left unchanged.
     */
    public void clear () {

        localDataList = new ArrayList<> ();
        notifyDataSetChanged ();
    }

    public boolean isChecked (int pos) {

        // A negative position returns false without indexing, but a position at or past the list
        // size throws.
        return pos >= 0 ? localDataList.get(pos).checked : false;
    }

    public void setChecked (int pos) {

        // Negative positions are ignored; notifyItemChanged rebinds only this row, which then
        // hides itself.
        if (pos >= 0) {

            localDataList.get(pos).checked = true;
            notifyItemChanged (pos);
        }
    }
}
