/*
 * Binds the views of the fragment_check_stock_report layout to typed fields. inflate builds the
 * view tree from the layout and passes its root to bind. bind casts that root, finds thirteen
 * children by id one after another, and either constructs the binding or throws a
 * NullPointerException naming the first absent id. The root is exposed through getRoot and also
 * through the public ConstraintLayout field, which refer to the same object.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class FragmentCheckStockReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, not a separately found child.
   */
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
  public final Spinner spRound;

  @NonNull
  public final TableLayout tableSemiHeader;

  @NonNull
  public final TextView tvFG;

  @NonNull
  public final TextView tvMC;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSEMI;

  @NonNull
  public final TextView tvSTArea;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWait;

  /**
   * Only bind calls this, after all thirteen lookups have succeeded.
   */
  private FragmentCheckStockReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btViewReport,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar pgbUpdateStatus,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spRound,
      @NonNull TableLayout tableSemiHeader, @NonNull TextView tvFG, @NonNull TextView tvMC,
      @NonNull TextView tvRound, @NonNull TextView tvSEMI, @NonNull TextView tvSTArea,
      @NonNull TextView tvTotal, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.btViewReport = btViewReport;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.spRound = spRound;
    this.tableSemiHeader = tableSemiHeader;
    this.tvFG = tvFG;
    this.tvMC = tvMC;
    this.tvRound = tvRound;
    this.tvSEMI = tvSEMI;
    this.tvSTArea = tvSTArea;
    this.tvTotal = tvTotal;
    this.tvWait = tvWait;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no container, so the root has no parent-derived layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCheckStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached inside the inflater call, so bind always gets the layout's own
   * root. A true flag with a null parent makes addView throw.
   */
  @NonNull
  public static FragmentCheckStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_stock_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckStockReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Fails with ClassCastException before any id lookup if the root is not a ConstraintLayout.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      // The id is kept in the shared variable so that a later break can name it. If
      // tableSemiHeader is the first view missing, the message ends in id/tableSemiHeader.
      id = R.id.btViewReport;
      Button btViewReport = ViewBindings.findChildViewById(rootView, id);
      if (btViewReport == null) {
        // Jumps past the constructor call to the error path after the block.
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

      id = R.id.tableSemiHeader;
      TableLayout tableSemiHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableSemiHeader == null) {
        break missingId;
      }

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

      id = R.id.tvRound;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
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

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the ConstraintLayout field.
      return new FragmentCheckStockReportBinding((ConstraintLayout) rootView, ConstraintLayout,
          btViewReport, layoutLoading, pgbUpdateStatus, recyclerView, spRound, tableSemiHeader,
          tvFG, tvMC, tvRound, tvSEMI, tvSTArea, tvTotal, tvWait);
    }
    // Resources.getResourceName turns the numeric id back into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views later in the lookup order are not checked once one is missing, so only the first
    // absent id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
