/*
 * Shows CheckAssetCheckData rows in a RecyclerView. The fragment replaces the whole list through
 * setLocalDataList and calls getItemPos to find a scanned asset's row for scrolling. Binding a row
 * copies the string fields into its text views, picks the status background tint by exact status
 * text, and shows the new-check marker when newCheck is set.
 */
package com.synevio.csmobilecenter.checkasset;

import android.content.res.ColorStateList;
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
import java.util.stream.IntStream;

public class CheckAssetCheckDataItemAdapter extends RecyclerView.Adapter<CheckAssetCheckDataItemAdapter.ViewHolder> {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View layoutItemRow;
        private final TextView tvAssetCode;
        private final TextView tvAssetDesc;
        private final TextView tvPrice;
        private final TextView tvQty;
        private final TextView tvBuyDate;
        private final TextView tvLife;
        private final TextView tvExpDate;
        private final TextView tvCheckStatus;
        private final TextView tvNewCheck;

        public ViewHolder(View view) {
            super(view);

            layoutItemRow = view.findViewById(R.id.layoutItemRow);

            tvAssetCode = view.findViewById(R.id.tvAssetCode);
            tvAssetDesc = view.findViewById(R.id.tvDesc);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvQty = view.findViewById(R.id.tvQty);
            tvBuyDate = view.findViewById(R.id.tvBuyDate);
            tvLife = view.findViewById(R.id.tvLife);
            tvExpDate = view.findViewById(R.id.tvExpireDate);
            tvCheckStatus = view.findViewById(R.id.tvStatus);
            tvNewCheck = view.findViewById(R.id.tvNewCheck);
        }

        public View getLayoutItemRow() {
            return layoutItemRow;
        }

        public TextView getTvAssetCode() {
            return tvAssetCode;
        }

        public TextView getTvAssetDesc() {
            return tvAssetDesc;
        }

        public TextView getTvPrice() {
            return tvPrice;
        }

        public TextView getTvQty() {
            return tvQty;
        }

        public TextView getTvBuyDate() {
            return tvBuyDate;
        }

        public TextView getTvLife() {
            return tvLife;
        }

        public TextView getTvExpDate() {
            return tvExpDate;
        }

        public TextView getTvCheckStatus() {
            return tvCheckStatus;
        }

        public TextView getTvNewCheck() {
            return tvNewCheck;
        }
    }

    /**
     * Holds the list passed to setLocalDataList itself, not a copy. The adapter reads the caller's
     * list directly.
     */
    private List<CheckAssetCheckData> localDataList = new ArrayList<>();
    private Integer selectedRow = null;

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_check_asset_check_data, viewGroup, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Read once and used only to choose the tint below.
        String status = localDataList.get(position).checkStatus;

        viewHolder.getTvAssetCode().setText(localDataList.get(position).assetCode);
        viewHolder.getTvAssetDesc().setText(localDataList.get(position).assetDesc);
        viewHolder.getTvPrice().setText(localDataList.get(position).price);
        viewHolder.getTvQty().setText(localDataList.get(position).qty);
        viewHolder.getTvBuyDate().setText(localDataList.get(position).buyDate);
        viewHolder.getTvLife().setText(localDataList.get(position).life);
        viewHolder.getTvExpDate().setText(localDataList.get(position).expireDate);
        viewHolder.getTvCheckStatus().setText(localDataList.get(position).checkStatus);

        // Objects.equals tolerates a null status. The match is exact and case-sensitive against
        // the two statuses the fragment records. A null (unchecked) status, or any other text,
        // gets the third tint.
        if(Objects.equals(status, "Found")) {
            viewHolder.getTvCheckStatus().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6bf547")));
        } else if(Objects.equals(status, "Found in Wrong Department")) {
            viewHolder.getTvCheckStatus().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFAB00")));
        } else {
            viewHolder.getTvCheckStatus().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DDDDDD")));
        }
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so rows stay aligned
        // whether or not they are new.
        viewHolder.getTvNewCheck().setVisibility(localDataList.get(position).newCheck ? View.VISIBLE : View.INVISIBLE);
    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list shows as an empty view instead of throwing here.
        if (localDataList != null) {
            return localDataList.size();
        }
        return 0;
    }

    public void setLocalDataList(List<CheckAssetCheckData> list)
    {
        localDataList = list;
        // Rebinds every row, since the new list may differ from the old one in any way.
        this.notifyDataSetChanged();
    }

    public int getItemPos(String key)
    {
        // Scans the list by index and returns the first row whose assetCode equals the key, or -1
        // when none matches. For example, with codes [A, B, C] and key B, the result is 1.
        return IntStream.range(0, localDataList.size()).filter((i) -> localDataList.get(i).assetCode.equals(key)).findFirst().orElse(-1);
    }
}
