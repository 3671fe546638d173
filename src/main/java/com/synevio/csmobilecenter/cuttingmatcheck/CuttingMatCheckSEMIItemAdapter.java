package com.synevio.csmobilecenter.cuttingmatcheck;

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

/**
 * Shows the SEMI checking list with a check box per row; checked state lives in the data items,
 * not in the views.
 */
public class CuttingMatCheckSEMIItemAdapter extends RecyclerView.Adapter<CuttingMatCheckSEMIItemAdapter.ViewHolder> {

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     **/
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbChecked;
        private final TextView tvSemiNo, tvSize;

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

    /**
     * Starts empty so the list can be drawn before any planning data is loaded.
     */
    private List<CuttingMatCheckSEMIData> localDataList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_cutting_mat_check_semi_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The check box is set on every bind because holders are reused for other rows and would
     * otherwise keep a previous row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Get element from your data set at this position and replace
        // the contents of view with that element
        holder.getCbChecked().setChecked(localDataList.get(position).checked);
        holder.getTvSemiNo().setText(localDataList.get(position).semiNo);
        holder.getTvSize().setText(localDataList.get(position).size);
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    /**
     * Keeps the given list itself, not a copy; a null list would make getItemCount throw.
     */
    public void setLocalDataList(List<CuttingMatCheckSEMIData> list) {
        // update data
        localDataList = list;

        // Notify data changed
        notifyDataSetChanged();
    }

    /**
     * Replaces the list instead of clearing it, so a list handed in earlier by the view model is
     * left untouched.
     */
    public void clear() {
        // clear data
        localDataList = new ArrayList<>();

        // Notify data changed
        notifyDataSetChanged();
    }

    /**
     * Negative positions report false; positions at or past the list size throw.
     */
    public boolean isChecked(int pos) {
        if (pos < 0) return false;
        return localDataList.get(pos).checked;
    }

    /**
     * Negative positions are ignored. Rows can only be checked, never unchecked, here.
     */
    public void setChecked(int pos) {
        if (pos < 0) return;
        localDataList.get(pos).checked = true;
        notifyItemChanged(pos);
    }
}
