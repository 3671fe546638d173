/*
 * Wraps the view tree of the activity_loading_check layout and gives typed access to its sixteen
 * named views. Both inflate methods build the tree from the layout resource and pass its root to
 * bind. bind looks up each view by id, in the order the fields are declared, and only then builds
 * the object through the private constructor. Afterwards every public field is final and non-null,
 * so callers read views directly without further lookups or null checks. A layout that lacks any
 * of the ids, or whose root is not a ConstraintLayout, fails inside bind rather than on first use.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ActivityLoadingCheckBinding implements ViewBinding {
  /**
   * Root of the tree; it is the same view that was handed to bind, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btStartCheck;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etDONo;

  @NonNull
  public final FloatingActionButton fbScanLabel;

  @NonNull
  public final FloatingActionButton fbScanLabel2;

  @NonNull
  public final FloatingActionButton fbScanLabel3;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutWarning;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDONo;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that none of
   * the seventeen arguments is null.
   */
  private ActivityLoadingCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btStartCheck,
      @NonNull Button btSubmit, @NonNull EditText etDONo,
      @NonNull FloatingActionButton fbScanLabel, @NonNull FloatingActionButton fbScanLabel2,
      @NonNull FloatingActionButton fbScanLabel3, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutWarning, @NonNull ProgressBar pgbUpdateStatus,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvDONo,
      @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btStartCheck = btStartCheck;
    this.btSubmit = btSubmit;
    this.etDONo = etDONo;
    this.fbScanLabel = fbScanLabel;
    this.fbScanLabel2 = fbScanLabel2;
    this.fbScanLabel3 = fbScanLabel3;
    this.layoutLoading = layoutLoading;
    this.layoutWarning = layoutWarning;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvDONo = tvDONo;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  /**
   * Returns ConstraintLayout rather than plain View, which is valid because bind casts the root to
   * that type before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to build LayoutParams
   * for and the root stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityLoadingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into
    // LayoutParams that suit it; attaching is always refused here and done explicitly below.
    View root = inflater.inflate(R.layout.activity_loading_check, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that holds every required id. The lookups
   * stop at the first null, so if both btClear and btSubmit are absent, the message names only
   * btClear.
   */
  @NonNull
  public static ActivityLoadingCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump to the single shared error path below instead
    // of throwing at each of the sixteen checks.
    missingId: {
      id = R.id.btCancelScanHeader;
      Button btCancelScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (btCancelScanHeader == null) {
        break missingId;
      }

      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.btStartCheck;
      Button btStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (btStartCheck == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etDONo;
      EditText etDONo = ViewBindings.findChildViewById(rootView, id);
      if (etDONo == null) {
        break missingId;
      }

      id = R.id.fbScanLabel;
      FloatingActionButton fbScanLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbScanLabel == null) {
        break missingId;
      }

      id = R.id.fbScanLabel2;
      FloatingActionButton fbScanLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanLabel2 == null) {
        break missingId;
      }

      id = R.id.fbScanLabel3;
      FloatingActionButton fbScanLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanLabel3 == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutWarning;
      LinearLayout layoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarning == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDONo;
      TextView tvDONo = ViewBindings.findChildViewById(rootView, id);
      if (tvDONo == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.tvWait2;
      TextView tvWait2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWait2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is of another type, even if all sixteen
      // children were found.
      return new ActivityLoadingCheckBinding((ConstraintLayout) rootView, btCancelScanHeader,
          btClear, btStartCheck, btSubmit, etDONo, fbScanLabel, fbScanLabel2, fbScanLabel3,
          layoutLoading, layoutWarning, pgbUpdateStatus, recyclerView, toolbar, tvDONo, tvWait,
          tvWait2);
    }
    // Reached only through a break; getResourceName turns the integer id into its full package,
    // type and entry name, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this class; nothing here catches it, so it propagates
    // to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
