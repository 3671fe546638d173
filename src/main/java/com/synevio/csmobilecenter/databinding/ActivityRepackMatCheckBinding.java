/*
 * Holds typed references to the views of the activity_repack_mat_check layout, so callers reach
 * them without casts or repeated id lookups. Both inflate methods build the view tree from that
 * layout and pass its root to bind. bind looks up nineteen views by id under that root, in a fixed
 * order, and stops at the first one that is absent. If every view is found, it passes them with
 * the root to the private constructor; otherwise it throws a NullPointerException that names the
 * missing id. An instance holds nothing but these final references, so it can be kept for as long
 * as the view tree lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityRepackMatCheckBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and reached through getRoot; bind casts
   * whatever view it receives to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSubmit;

  /**
   * A ConstraintLayout looked up by its own id under the root; it is held apart from rootView, and
   * getRoot returns rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText etOrderNo;

  @NonNull
  public final EditText etOriginalPackNo;

  @NonNull
  public final EditText etUsingPackNo;

  @NonNull
  public final FloatingActionButton fbScanHeader;

  @NonNull
  public final FloatingActionButton fbScanItem1;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutWaitScanHeader;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvMatching;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor only stores references and does no lookups of its own.
   */
  private ActivityRepackMatCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btSubmit,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText etOrderNo,
      @NonNull EditText etOriginalPackNo, @NonNull EditText etUsingPackNo,
      @NonNull FloatingActionButton fbScanHeader, @NonNull FloatingActionButton fbScanItem1,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutWaitScanHeader,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull Toolbar toolbar, @NonNull TextView tvHeader,
      @NonNull TextView tvHeader2, @NonNull TextView tvHeader3, @NonNull TextView tvMatching,
      @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.constraintLayout2 = constraintLayout2;
    this.etOrderNo = etOrderNo;
    this.etOriginalPackNo = etOriginalPackNo;
    this.etUsingPackNo = etUsingPackNo;
    this.fbScanHeader = fbScanHeader;
    this.fbScanItem1 = fbScanItem1;
    this.layoutLoading = layoutLoading;
    this.layoutWaitScanHeader = layoutWaitScanHeader;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvMatching = tvMatching;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepackMatCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepackMatCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout params; with true,
    // LayoutInflater would return the parent rather than the layout root, and bind would then be
    // searching the wrong tree.
    View root = inflater.inflate(R.layout.activity_repack_mat_check, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the inflated layout itself; calling with attachToParent
      // true and a null parent throws here at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepackMatCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.etOrderNo;
      EditText etOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNo == null) {
        break missingId;
      }

      id = R.id.etOriginalPackNo;
      EditText etOriginalPackNo = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalPackNo == null) {
        break missingId;
      }

      id = R.id.etUsingPackNo;
      EditText etUsingPackNo = ViewBindings.findChildViewById(rootView, id);
      if (etUsingPackNo == null) {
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

      id = R.id.tvHeader2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      TextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tvMatching;
      TextView tvMatching = ViewBindings.findChildViewById(rootView, id);
      if (tvMatching == null) {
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

      // Reached only when all nineteen lookups returned a view; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActivityRepackMatCheckBinding((ConstraintLayout) rootView, btCancelScanHeader,
          btClear, btSubmit, constraintLayout2, etOrderNo, etOriginalPackNo, etUsingPackNo,
          fbScanHeader, fbScanItem1, layoutLoading, layoutWaitScanHeader, pgbUpdateStatus, toolbar,
          tvHeader, tvHeader2, tvHeader3, tvMatching, tvWait, tvWait2);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so callers never get one with a null field, which keeps
    // every @NonNull field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
