/*
 * Binds the views of the fragment_check_stock_check_data layout to typed fields, so callers can
 * use them without their own findViewById calls. A caller gets an instance either from inflate,
 * which inflates the layout and hands the new root to bind, or from bind directly with a root it
 * already has. bind looks up seventeen child views by id in a fixed order and passes them, with
 * the root, to the private constructor. The first id that cannot be found stops the lookup with a
 * NullPointerException naming it. Every field is final and set once, so an instance holds the
 * views found at bind time.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCheckStockCheckDataBinding implements ViewBinding {
  /**
   * The inflated root. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup,
   * so no child with a matching id is needed.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final FloatingActionButton fbScanItem1;

  @NonNull
  public final FloatingActionButton fbScanItem2;

  @NonNull
  public final FloatingActionButton fbScanItem3;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spRound;

  @NonNull
  public final Spinner spStockArea;

  @NonNull
  public final TextView tvFGCount;

  @NonNull
  public final TextView tvMCCount;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSEMICount;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvStockArea;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so instances come only from bind, which has already checked that no view argument is
   * null.
   */
  private FragmentCheckStockCheckDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btClear, @NonNull Button btSubmit,
      @NonNull FloatingActionButton fbScanItem1, @NonNull FloatingActionButton fbScanItem2,
      @NonNull FloatingActionButton fbScanItem3, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spRound, @NonNull Spinner spStockArea, @NonNull TextView tvFGCount,
      @NonNull TextView tvMCCount, @NonNull TextView tvRound, @NonNull TextView tvSEMICount,
      @NonNull TextView tvScanCount, @NonNull TextView tvStockArea, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.fbScanItem1 = fbScanItem1;
    this.fbScanItem2 = fbScanItem2;
    this.fbScanItem3 = fbScanItem3;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.spRound = spRound;
    this.spStockArea = spStockArea;
    this.tvFGCount = tvFGCount;
    this.tvMCCount = tvMCCount;
    this.tvRound = tvRound;
    this.tvSEMICount = tvSEMICount;
    this.tvScanCount = tvScanCount;
    this.tvStockArea = tvStockArea;
    this.tvWait = tvWait;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place it itself.
   */
  @NonNull
  public static FragmentCheckStockCheckDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built from it. Attaching
   * is done separately because LayoutInflater.inflate with attach set to true returns the parent,
   * which bind would then search and cast instead of the new root. When attachToParent is true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentCheckStockCheckDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_stock_check_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckStockCheckDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if btSubmit is missing, id equals R.id.btSubmit when control reaches the throw.
      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        // Leaves the labelled block, skipping the remaining lookups and the constructor, and lands
        // on the throw below.
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.fbScanItem1;
      FloatingActionButton fbScanItem1 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanItem1 == null) {
        break missingId;
      }

      id = R.id.fbScanItem2;
      FloatingActionButton fbScanItem2 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanItem2 == null) {
        break missingId;
      }

      id = R.id.fbScanItem3;
      FloatingActionButton fbScanItem3 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanItem3 == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.pgbUpdateStatus;
      ProgressBar pgbUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (pgbUpdateStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spRound;
      Spinner spRound = ViewBindings.findChildViewById(rootView, id);
      if (spRound == null) {
        break missingId;
      }

      id = R.id.spStockArea;
      Spinner spStockArea = ViewBindings.findChildViewById(rootView, id);
      if (spStockArea == null) {
        break missingId;
      }

      id = R.id.tvFGCount;
      TextView tvFGCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFGCount == null) {
        break missingId;
      }

      id = R.id.tvMCCount;
      TextView tvMCCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMCCount == null) {
        break missingId;
      }

      id = R.id.tvRound;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tvSEMICount;
      TextView tvSEMICount = ViewBindings.findChildViewById(rootView, id);
      if (tvSEMICount == null) {
        break missingId;
      }

      id = R.id.tvScanCount;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tvStockArea;
      TextView tvStockArea = ViewBindings.findChildViewById(rootView, id);
      if (tvStockArea == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view, so every constructor argument is
      // non-null as annotated.
      return new FragmentCheckStockCheckDataBinding((ConstraintLayout) rootView, ConstraintLayout,
          btClear, btSubmit, fbScanItem1, fbScanItem2, fbScanItem3, layoutLoading, pgbUpdateStatus,
          recyclerView, spRound, spStockArea, tvFGCount, tvMCCount, tvRound, tvSEMICount,
          tvScanCount, tvStockArea, tvWait);
    }
    // Converts the int id into its full resource name, of the form package:id/entry, so the
    // message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. If several views are
    // missing, only the first in lookup order is named, so fixing one may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
