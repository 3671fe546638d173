/*
 * Shows UpdateStockData rows in a RecyclerView. The adapter keeps a list reference that
 * setLocalDataList or clear replace, while addItem and removeItem change it in place and send the
 * matching notification. Binding fills the type, key, quantity and weight, and colours the type.
 * FG rows are headed Pack No. and all other rows Mat No.
 */
package com.synevio.csmobilecenter.updatestock;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UpdateStockItemAdapter extends RecyclerView.Adapter<UpdateStockItemAdapter.ViewHolder> {
    private List<UpdateStockData> localDataList= new ArrayList<>();
    private Integer selectedRow=null;

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View layoutItemRow;
        private final TextView tvPackNoHeader, tvType, tvPackNo, tvQty, tvWt;
        public ViewHolder(View view) {
            super(view);
            layoutItemRow = view.findViewById(R.id.layoutItemRow);
            tvPackNoHeader = view.findViewById(R.id.tvPackNoHeader);
            tvType = view.findViewById(R.id.tvType);
            tvPackNo = view.findViewById(R.id.tvPackNo);
            tvQty = view.findViewById(R.id.tvQty);
            tvWt = view.findViewById(R.id.tvWt);
        }

        public View getLayoutItemRow() {
            return layoutItemRow;
        }
        public TextView getTvType() {
            return tvType;
        }
        public TextView getTvPackNoHeader() {
            return tvPackNoHeader;
        }
        public TextView getTvPackNo() {
            return tvPackNo;
        }
        public TextView getTvQty() {
            return tvQty;
        }
        public TextView getTvWt() {
            return tvWt;
        }
    }

    public UpdateStockItemAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_update_stock_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * qty and wt must be non-null, because toString() is called on them.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        String type = localDataList.get(position).type;
        viewHolder.getTvType().setText(localDataList.get(position).type);
        viewHolder.getTvPackNo().setText(localDataList.get(position).packNo);
        viewHolder.getTvQty().setText(localDataList.get(position).qty.toString());
        viewHolder.getTvWt().setText(localDataList.get(position).wt.toString());

        // Every type other than FG, MC included, gets the Mat No. header and the green colour.
        if(Objects.equals(type, "FG")) {
            viewHolder.getTvPackNoHeader().setText("Pack No.");
            viewHolder.getTvType().setTextColor(Color.parseColor("#0b8dff"));
        }
        else {
            viewHolder.getTvPackNoHeader().setText("Mat No.");
            viewHolder.getTvType().setTextColor(Color.parseColor("#4aa931"));
        }
    }

    @Override
    public int getItemCount() {
        // setLocalDataList stores whatever reference it is given, so a null list counts as zero
        // rows.
        if(localDataList!=null){
            return localDataList.size();
        }
        else return 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the owner's later changes show after the next
     * notify.
     */
    public void setLocalDataList(List<UpdateStockData> list){
        localDataList = list;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void clear(){
        // A fresh list cuts the link to any list shared by setLocalDataList.
        localDataList = new ArrayList<>();
        selectedRow = null;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void addItem(UpdateStockData data){
        // Adds to the held list, which may be the one shared by the list's owner.
        localDataList.add(data);
        notifyItemInserted(localDataList.size() - 1);
    }

    @SuppressWarnings("unused")
    public void updateView(){
        notifyItemInserted(localDataList.size() - 1);
    }

    /**
     * position must be a valid index, or remove throws.
     */
    public void removeItem(int position){
        localDataList.remove(position);
        notifyItemRemoved(position);
    }
}
