/*
 * Binds the fragment_check_asset_report layout and exposes its root and eleven child views as
 * public fields. Instances are created only by bind, which is reached either directly with an
 * already-inflated view or through inflate, which inflates the layout first. bind constructs the
 * object only after every lookup returns a view, so each public field is non-null. The root
 * appears twice: as the private rootView behind getRoot and as the public ConstraintLayout field.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class FragmentCheckAssetReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Button btViewReport;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableLayout tableSemiHeader;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvNotCheck;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWrong;

  /**
   * Private, so only bind creates instances, and only once every view has been resolved.
   */
  private FragmentCheckAssetReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btViewReport,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar pgbUpdateStatus,
      @NonNull RecyclerView recyclerView, @NonNull TableLayout tableSemiHeader,
      @NonNull TextView tvDepartment, @NonNull TextView tvNotCheck, @NonNull TextView tvOK,
      @NonNull TextView tvTotal, @NonNull TextView tvWait, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.btViewReport = btViewReport;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.tableSemiHeader = tableSemiHeader;
    this.tvDepartment = tvDepartment;
    this.tvNotCheck = tvNotCheck;
    this.tvOK = tvOK;
    this.tvTotal = tvTotal;
    this.tvWait = tvWait;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckAssetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckAssetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // if any, only supplies layout params until the explicit addView.
    View root = inflater.inflate(R.layout.fragment_check_asset_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckAssetReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs first. A root of another type throws ClassCastException before any child is
      // searched.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.btViewReport;
      // Lookups stop at the first view that is absent. id is set before each search, so it names
      // the view that failed.
      Button btViewReport = ViewBindings.findChildViewById(rootView, id);
      if (btViewReport == null) {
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

      id = R.id.tableSemiHeader;
      TableLayout tableSemiHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableSemiHeader == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvNotCheck;
      TextView tvNotCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCheck == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root fills both rootView and
      // ConstraintLayout.
      return new FragmentCheckAssetReportBinding((ConstraintLayout) rootView, ConstraintLayout,
          btViewReport, layoutLoading, pgbUpdateStatus, recyclerView, tableSemiHeader, tvDepartment,
          tvNotCheck, tvOK, tvTotal, tvWait, tvWrong);
    }
    // Turns the failed id into its package:type/entry name, such as
    // com.synevio.csmobilecenter:id/tvOK, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
