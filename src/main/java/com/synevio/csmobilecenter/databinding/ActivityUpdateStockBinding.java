/*
 * Wraps the inflated activity_update_stock layout and holds a direct reference to its root and to
 * each of its twelve id-bearing views. Callers get an instance through inflate, which inflates the
 * layout and hands the root to bind, or they call bind themselves on a view tree inflated
 * elsewhere. bind looks each view up once. The private constructor runs only after every lookup
 * has returned a view, so no public field is ever null for the life of the object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityUpdateStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final Spinner spStockArea;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so instances come only from bind, and only after each view has been found.
   */
  private ActivityUpdateStockBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClear,
      @NonNull Button btSubmit, @NonNull FloatingActionButton fbScanItem1,
      @NonNull FloatingActionButton fbScanItem2, @NonNull FloatingActionButton fbScanItem3,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar pgbUpdateStatus,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spStockArea, @NonNull Toolbar toolbar,
      @NonNull TextView tvHeader, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.fbScanItem1 = fbScanItem1;
    this.fbScanItem2 = fbScanItem2;
    this.fbScanItem3 = fbScanItem3;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.spStockArea = spStockArea;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent is used only to build the root's
    // layout params, and inflate returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_update_stock, parent, false);
    if (attachToParent) {
      // The attach happens here instead of in the inflater. A caller passing attachToParent as
      // true must also pass a non-null parent.
      parent.addView(root);
    }
    // The same lookups run whether the view came from inflate or from a caller.
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. If both btSubmit and tvWait
      // were missing, only btSubmit would be reported.
      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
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

      id = R.id.spStockArea;
      Spinner spStockArea = ViewBindings.findChildViewById(rootView, id);
      if (spStockArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // passes every id check and then fails with ClassCastException.
      return new ActivityUpdateStockBinding((ConstraintLayout) rootView, btClear, btSubmit,
          fbScanItem1, fbScanItem2, fbScanItem3, layoutLoading, pgbUpdateStatus, recyclerView,
          spStockArea, toolbar, tvHeader, tvWait);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/entry
    // form, for example com.synevio.csmobilecenter:id/tvWait, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
