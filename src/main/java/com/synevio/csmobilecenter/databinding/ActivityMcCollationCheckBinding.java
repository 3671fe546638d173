/*
 * Exposes the sixteen named views of the activity_mc_collation_check layout as final, typed,
 * non-null fields. A caller either inflates the layout resource, or passes an already inflated
 * root, into bind. bind resolves each id in field order and constructs the object only when all of
 * them are found. If any id is absent, or the root is not a ConstraintLayout, binding throws
 * instead of leaving a partly filled object. After construction the references never change, so
 * callers can hold the instance for as long as the views live.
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

public final class ActivityMcCollationCheckBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the exact view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etINNo;

  @NonNull
  public final FloatingActionButton fbScanHeader;

  @NonNull
  public final FloatingActionButton fbScanItem1;

  @NonNull
  public final FloatingActionButton fbScanItem2;

  @NonNull
  public final FloatingActionButton fbScanItem3;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutWaitScanHeader;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Reachable only from bind, which has already resolved all sixteen views, so the constructor
   * just stores them.
   */
  private ActivityMcCollationCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btSubmit,
      @NonNull EditText etINNo, @NonNull FloatingActionButton fbScanHeader,
      @NonNull FloatingActionButton fbScanItem1, @NonNull FloatingActionButton fbScanItem2,
      @NonNull FloatingActionButton fbScanItem3, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutWaitScanHeader, @NonNull ProgressBar pgbUpdateStatus,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvHeader,
      @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.etINNo = etINNo;
    this.fbScanHeader = fbScanHeader;
    this.fbScanItem1 = fbScanItem1;
    this.fbScanItem2 = fbScanItem2;
    this.fbScanItem3 = fbScanItem3;
    this.layoutLoading = layoutLoading;
    this.layoutWaitScanHeader = layoutWaitScanHeader;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  /**
   * Returns the root with its ConstraintLayout type, which bind has already enforced with a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, leaving the caller to place the returned root, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityMcCollationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMcCollationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the inflater generates LayoutParams appropriate to it, while
    // attach stays false; attaching is done separately below, and only when requested.
    View root = inflater.inflate(R.layout.activity_mc_collation_check, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id. The lookups run in field
   * order and end at the first null, so if fbScanItem2 and tvHeader are both missing, the message
   * names fbScanItem2.
   */
  @NonNull
  public static ActivityMcCollationCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A break from anywhere in this labelled block skips the constructor and lands on the shared
    // error path after it.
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

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etINNo;
      EditText etINNo = ViewBindings.findChildViewById(rootView, id);
      if (etINNo == null) {
        break missingId;
      }

      id = R.id.fbScanHeader;
      FloatingActionButton fbScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (fbScanHeader == null) {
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

      id = R.id.layoutWaitScanHeader;
      LinearLayout layoutWaitScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitScanHeader == null) {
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

      id = R.id.tvWait2;
      TextView tvWait2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWait2 == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout, even when every child
      // lookup succeeded.
      return new ActivityMcCollationCheckBinding((ConstraintLayout) rootView, btCancelScanHeader,
          btClear, btSubmit, etINNo, fbScanHeader, fbScanItem1, fbScanItem2, fbScanItem3,
          layoutLoading, layoutWaitScanHeader, pgbUpdateStatus, recyclerView, toolbar, tvHeader,
          tvWait, tvWait2);
    }
    // Only reached through a break; getResourceName yields the full resource name of the id, so
    // the error names the absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates uncaught to the caller of bind or inflate, marking a layout that does not match
    // the fields of this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
