/*
 * Shows the rows of an IN number's collation check in a RecyclerView, one row per
 * MCCollationCheckData, and lets the screen edit those rows in place. Each bind reads the row's
 * fields straight from the stored list: it tints the selected row and the status label, and for
 * rows not yet checked it shows the two photo slots. The screen changes the selection, status,
 * collation or photos through the setters. Each setter writes into the list item and then asks
 * RecyclerView to rebind only the rows it touched. Taps on the two image views go to the
 * OnClickListener with the row's current adapter position.
 */
package com.synevio.csmobilecenter.mccollationcheck;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.synevio.csmobilecenter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MCCollationCheckItemAdapter extends RecyclerView.Adapter<MCCollationCheckItemAdapter.ViewHolder> {
    private List<MCCollationCheckData> localDataList;

    private final OnClickListener listener;

    /**
     * Index of the highlighted row, or null for none; it is boxed so that null can mean no
     * selection.
     */
    private Integer selectedRow = null;

    public MCCollationCheckItemAdapter(OnClickListener listener) {
        this.listener = listener;
        this.localDataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MCCollationCheckItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_mc_collation_check, parent, false);

        return new MCCollationCheckItemAdapter.ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MCCollationCheckItemAdapter.ViewHolder holder, int position) {
        // Get element from the dataset at this position and replace the contents of the view
        String checkStatus = localDataList.get(position).checkStatus;

        holder.getTvMatNo().setText(localDataList.get(position).matNo);
        holder.getTvMillNo().setText(localDataList.get(position).millNo);
        holder.getTvCollation().setText(localDataList.get(position).collation);

        holder.getTvStatus().setText(checkStatus);
        // Objects.equals boxes position, so it is false whenever selectedRow is null. Every branch
        // below sets or clears a property, because recycled holders keep whatever the previous row
        // left on them.
        if (Objects.equals(position, selectedRow))
            holder.getLayoutItemRow().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffde99")));
        else
            holder.getLayoutItemRow().setBackgroundTintList(null);

        // Only the exact strings "OK" and "WRONG" get a fixed tint; empty, null or any other
        // status clears the tint.
        if (Objects.equals(checkStatus, "OK")){
            holder.getTvStatus().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00e652")));
        } else if(Objects.equals(checkStatus, "WRONG")) {
            holder.getTvStatus().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff4d41")));
        } else {
            holder.getTvStatus().setBackgroundTintList(null);
        }

        // Rows already checked when loaded hide the photo area; the rest show both image views,
        // with the chosen photo or a camera icon.
        if (localDataList.get(position).checked) {
            holder.getTvChecked().setVisibility(View.VISIBLE);
            holder.getLayoutPhoto().setVisibility(View.GONE);
        } else {
            holder.getTvChecked().setVisibility(View.GONE);
            holder.getLayoutPhoto().setVisibility(View.VISIBLE);

            if(localDataList.get(position).imgMillLabelUri != null) {
                holder.getImgMillLabel().setImageURI(localDataList.get(position).imgMillLabelUri);
            } else {
                holder.getImgMillLabel().setImageResource(R.drawable.ic_photo_camera_24);
            }

            if(localDataList.get(position).imgMCUri != null) {
                holder.getImgMC().setImageURI(localDataList.get(position).imgMCUri);
            } else {
                holder.getImgMC().setImageResource(R.drawable.ic_photo_camera_24);
            }
        }
    }

    @Override
    public int getItemCount() {
        return localDataList.size();
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later setters write into the same
     * items the caller holds.
     */
    public void setLocalDataList(List<MCCollationCheckData> localDataList) {
        this.localDataList = localDataList;
        notifyDataSetChanged();
    }

    /**
     * Resets the selection too, since an old index would point past the end of the new empty list.
     */
    public void clear() {
        this.localDataList = new ArrayList<>();
        this.selectedRow = null;
        notifyDataSetChanged();
    }

    public void setSelectedRow(Integer selectedRow) {
        // The row selected before is refreshed too, so it loses its highlight.
        if(this.selectedRow != null)
            notifyItemChanged(this.selectedRow);
        // Example: moving from row 3 to row 5 rebinds row 3 without highlight, then row 5 with it.
        this.selectedRow = selectedRow;
        if(selectedRow != null)
            notifyItemChanged(selectedRow);
    }

    /**
     * No selection (null) and negative indexes are ignored.
     */
    public void setSelectedRowStatus(String checkStatus) {
        if (selectedRow == null || selectedRow < 0)
            return;

        // The index must be inside the list; only the null and negative cases are filtered.
        localDataList.get(selectedRow).checkStatus = checkStatus;
        notifyItemChanged(selectedRow);
    }

    public void setSelectedRowCollation(String collation) {
        if (selectedRow == null || selectedRow < 0)
            return;

        localDataList.get(selectedRow).collation = collation;
        notifyItemChanged(selectedRow);
    }

    /**
     * A type other than "Mill" or "MC" changes nothing but still rebinds the row.
     */
    public void setImage(@Nullable Integer position, String type, Uri imageUri) {
        if(position == null || position < 0)
            return;

        if(Objects.equals(type, "Mill"))
            localDataList.get(position).imgMillLabelUri = imageUri;
        else if(Objects.equals(type, "MC"))
            localDataList.get(position).imgMCUri = imageUri;

        notifyItemChanged(position);
    }

    public Integer getSelectedRow() {
        return selectedRow;
    }

    /**
     * Tests the current status text, not the checked flag, so a status set during this session
     * counts as checked here.
     */
    public boolean isChecked(int position) {
        if (position < 0)
            return false;

        return !localDataList.get(position).checkStatus.isEmpty();
    }

    /**
     * Receives the tapped ImageView and the row position read at tap time.
     */
    public interface OnClickListener {
        void onImgMillClicked(View v, int position);
        void onImgMCClicked(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View layoutItemRow;
        private final View layoutPhoto;
        private final TextView tvMatNo;
        private final TextView tvMillNo;
        private final TextView tvCollation;
        private final TextView tvStatus;
        private final TextView tvChecked;
        private final ImageView imgMillLabel;
        private final ImageView imgMC;

        public ViewHolder(View view, final OnClickListener listener) {
            super(view);

            layoutItemRow = view.findViewById(R.id.layoutItemRow);
            layoutPhoto = view.findViewById(R.id.layoutPhoto);

            tvMatNo = view.findViewById(R.id.tvMatNo);
            tvMillNo = view.findViewById(R.id.tvMillNo);
            tvCollation = view.findViewById(R.id.tvCollation);
            tvStatus = view.findViewById(R.id.tvCheckStatus);
            tvChecked = view.findViewById(R.id.tvChecked);
            imgMillLabel = view.findViewById(R.id.imgMillLabel);
            imgMC = view.findViewById(R.id.imgMC);

            // getAdapterPosition is read when the tap happens, so the position follows rows that
            // have moved since binding; it can be RecyclerView.NO_POSITION (-1).
            imgMillLabel.setOnClickListener(v -> listener.onImgMillClicked(v, getAdapterPosition()));
            imgMC.setOnClickListener(v -> listener.onImgMCClicked(v, getAdapterPosition()));
        }

        public View getLayoutItemRow() { return layoutItemRow; }

        public View getLayoutPhoto() { return layoutPhoto; }

        public TextView getTvMatNo() { return tvMatNo; }

        public TextView getTvMillNo() { return tvMillNo; }

        public TextView getTvCollation() { return tvCollation; }

        public TextView getTvStatus() { return tvStatus; }

        public TextView getTvChecked() { return tvChecked; }

        public ImageView getImgMillLabel() { return imgMillLabel; }

        public ImageView getImgMC() { return imgMC; }
    }
}
