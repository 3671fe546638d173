/*
 * Binds the fragment_check_asset_check_data layout and gives typed access to its root and its
 * fourteen child views through public fields. inflate inflates the layout and passes the root to
 * bind. bind can also be called directly on a view tree that is already inflated. bind resolves
 * the children one at a time, and the private constructor runs only when every lookup has
 * succeeded, so none of the public fields is null. The public ConstraintLayout field and the
 * private rootView hold the same object, the layout's root.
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

public final class FragmentCheckAssetCheckDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Button btSync;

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
  public final Spinner spBranch;

  @NonNull
  public final Spinner spDepartment;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so the non-null guarantee on every field depends on bind being the only caller.
   */
  private FragmentCheckAssetCheckDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Button btSync,
      @NonNull FloatingActionButton fbScanItem1, @NonNull FloatingActionButton fbScanItem2,
      @NonNull FloatingActionButton fbScanItem3, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spBranch, @NonNull Spinner spDepartment, @NonNull TextView tvBranch,
      @NonNull TextView tvDepartment, @NonNull TextView tvRemainCount,
      @NonNull TextView tvScanCount, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.btSync = btSync;
    this.fbScanItem1 = fbScanItem1;
    this.fbScanItem2 = fbScanItem2;
    this.fbScanItem3 = fbScanItem3;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.spBranch = spBranch;
    this.spDepartment = spDepartment;
    this.tvBranch = tvBranch;
    this.tvDepartment = tvDepartment;
    this.tvRemainCount = tvRemainCount;
    this.tvScanCount = tvScanCount;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckAssetCheckDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no container to build params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckAssetCheckDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. The parent is
    // still used to build the root's layout params, and attaching is done below only when asked.
    View root = inflater.inflate(R.layout.fragment_check_asset_check_data, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckAssetCheckDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any missing id can be reported.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.btSync;
      // Each step writes id before searching. When a search returns null, the labeled break leaves
      // id naming that view, and the views after it are not checked.
      Button btSync = ViewBindings.findChildViewById(rootView, id);
      if (btSync == null) {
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

      // The two spinners are looked up separately, so a layout containing only one of them still
      // fails at the other's id.
      id = R.id.spBranch;
      Spinner spBranch = ViewBindings.findChildViewById(rootView, id);
      if (spBranch == null) {
        break missingId;
      }

      id = R.id.spDepartment;
      Spinner spDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spDepartment == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvRemainCount;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tvScanCount;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as the public
      // ConstraintLayout field.
      return new FragmentCheckAssetCheckDataBinding((ConstraintLayout) rootView, ConstraintLayout,
          btSync, fbScanItem1, fbScanItem2, fbScanItem3, layoutLoading, pgbUpdateStatus,
          recyclerView, spBranch, spDepartment, tvBranch, tvDepartment, tvRemainCount, tvScanCount,
          tvWait);
    }
    // Builds the message from the failed id. A missing tvScanCount gives "Missing required view
    // with ID: com.synevio.csmobilecenter:id/tvScanCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
