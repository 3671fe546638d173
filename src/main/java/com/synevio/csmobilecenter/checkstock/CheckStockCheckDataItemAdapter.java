/*
 * Shows the scanned check entries in a RecyclerView, one row each, with type, number, quantity,
 * weight and scan time; the number's header and the type's colour depend on the type.
 * setLocalDataList stores the given list itself, so after the fragment's observer runs, adapter
 * and view model hold the same list object. The count methods tally entries by type prefix for the
 * fragment's counters.
 */
package com.synevio.csmobilecenter.checkstock;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

public class CheckStockCheckDataItemAdapter extends RecyclerView.Adapter<CheckStockCheckDataItemAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setLocalDataList or clear; getItemCount and the count methods return
     * 0 when it is null.
     */
    private List<CheckStockCheckData> localDataList;
    private Integer selectedRow;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View layoutItemRow;
        private final TextView tvPackNoHeader;
        private final TextView tvType;
        private final TextView tvPackNo;
        private final TextView tvQty;
        private final TextView tvWt;
        private final TextView tvScanTime;

        public ViewHolder(View view) {
            super(view);
            // The row's views are looked up once per inflated row, so binding does not search the
            // view tree again.
            layoutItemRow = view.findViewById(R.id.layoutItemRow);
            tvPackNoHeader = view.findViewById(R.id.tvPackNoHeader);
            tvType = view.findViewById(R.id.tvType);
            tvPackNo = view.findViewById(R.id.tvPackNo);
            tvQty = view.findViewById(R.id.tvQty);
            tvWt = view.findViewById(R.id.tvWt);
            tvScanTime = view.findViewById(R.id.tvScanTime);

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

        public TextView getTvScanTime() {
            return tvScanTime;
        }

    }

    public CheckStockCheckDataItemAdapter() {
        localDataList = new ArrayList<>();
        selectedRow = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_check_stock_check_data, viewGroup, false);

        return new ViewHolder(view);
    }

    /**
     * Needs API level O for the java.time formatting of the scan time.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        String type = localDataList.get(position).type;

        viewHolder.getTvType().setText(localDataList.get(position).type);
        viewHolder.getTvPackNo().setText(localDataList.get(position).packNo);
        viewHolder.getTvQty().setText(localDataList.get(position).qty.toString());
        viewHolder.getTvWt().setText(localDataList.get(position).wt.toString());
        // Uses a 24-hour clock, so a scan at 2:05:09 PM shows 14:05:09 after the date.
        viewHolder.getTvScanTime().setText(localDataList.get(position).scanTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));

        // FG and FG2D get "Pack No." in blue, MC and MC2D get "Mat No." in green, and SEMI2D gets
        // "SEMI No." in orange.
        if (Objects.equals(type, "FG") || Objects.equals(type, "FG2D")) {
            viewHolder.getTvPackNoHeader().setText("Pack No.");
            viewHolder.getTvType().setTextColor(Color.parseColor("#0b8dff"));
        } else if (Objects.equals(type, "MC") || Objects.equals(type, "MC2D")) {
            viewHolder.getTvPackNoHeader().setText("Mat No.");
            viewHolder.getTvType().setTextColor(Color.parseColor("#4aa931"));
        } else if (Objects.equals(type, "SEMI2D")) {
            viewHolder.getTvPackNoHeader().setText("SEMI No.");
            viewHolder.getTvType().setTextColor(Color.parseColor("#ffaf35"));
        }

    }

    @Override
    public int getItemCount() {
        return localDataList != null ? localDataList.size() : 0;
    }

    public long getFGCount() {
        if (localDataList == null) return 0;
        // Matches by prefix; for example, types [FG, FG2D, MC2D] give FG 2, MC 1 and SEMI 0.
        return IntStream.range(0, localDataList.size()).filter(i -> localDataList.get(i).type.startsWith("FG")).count();
    }

    public long getMCCount() {
        if (localDataList == null) return 0;
        return IntStream.range(0, localDataList.size()).filter(i -> localDataList.get(i).type.startsWith("MC")).count();
    }

    public long getSEMICount() {
        if (localDataList == null) return 0;
        return IntStream.range(0, localDataList.size()).filter(i -> localDataList.get(i).type.startsWith("SEMI")).count();
    }

    public void setLocalDataList(List<CheckStockCheckData> newList) {
        // Keeps the caller's list object rather than a copy, so changes made through the view
        // model show here after a notify.
        this.localDataList = newList;
        notifyDataSetChanged();

    }

    public void clear() {
        // The fresh empty list detaches the adapter from the view model's list until the next
        // setLocalDataList.
        this.localDataList = new ArrayList<>();
        this.selectedRow = null;
        notifyDataSetChanged();
    }

    public void addItem(CheckStockCheckData data) {
        localDataList.add(data);
        notifyItemInserted(localDataList.size() - 1);
    }

    public void updateView() {
        // Announces only the last position as inserted, for a list that grew by one outside this
        // adapter.
        notifyItemInserted(localDataList.size() - 1);
    }

    public void removeItem(int position) {
        // Removes from whatever list is held; while it is shared, the view model's list shrinks
        // too.
        localDataList.remove(position);
        notifyItemRemoved(position);
    }
}
