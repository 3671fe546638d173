/*
 * Inflates the recyclerview_check_stock_report layout and binds its LinearLayout root and five
 * TextViews to final fields. inflate always goes through bind. bind finds each view by id in
 * declaration order, and on the first miss it throws a NullPointerException with that id's
 * resource name. The resulting object holds no other state.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCheckStockReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFG;

  @NonNull
  public final TextView tvMC;

  @NonNull
  public final TextView tvSEMI;

  @NonNull
  public final TextView tvSTArea;

  @NonNull
  public final TextView tvTotal;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private RecyclerviewCheckStockReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFG, @NonNull TextView tvMC, @NonNull TextView tvSEMI,
      @NonNull TextView tvSTArea, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvFG = tvFG;
    this.tvMC = tvMC;
    this.tvSEMI = tvSEMI;
    this.tvSTArea = tvSTArea;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only supplies layout params,
    // and attaching happens separately through addView.
    View root = inflater.inflate(R.layout.recyclerview_check_stock_report, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckStockReportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks here with id unchanged, so the code after the block knows which
    // view was absent.
    missingId: {
      id = R.id.tvFG;
      TextView tvFG = ViewBindings.findChildViewById(rootView, id);
      if (tvFG == null) {
        break missingId;
      }

      id = R.id.tvMC;
      TextView tvMC = ViewBindings.findChildViewById(rootView, id);
      if (tvMC == null) {
        break missingId;
      }

      id = R.id.tvSEMI;
      TextView tvSEMI = ViewBindings.findChildViewById(rootView, id);
      if (tvSEMI == null) {
        break missingId;
      }

      id = R.id.tvSTArea;
      TextView tvSTArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSTArea == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws a ClassCastException even when
      // every child was found.
      return new RecyclerviewCheckStockReportBinding((LinearLayout) rootView, tvFG, tvMC, tvSEMI,
          tvSTArea, tvTotal);
    }
    // Example: if tvFG is found but tvMC is not, id equals R.id.tvMC. Its full resource name then
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
