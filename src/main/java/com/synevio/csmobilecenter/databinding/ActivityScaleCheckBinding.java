/*
 * Gives typed access to the views of the activity_scale_check layout. Inflating through either
 * inflate method leads into bind, which fetches sixteen views by id beneath the root in a fixed
 * order. If any view is absent, bind stops at the first gap and throws a NullPointerException
 * carrying that view's resource name. Otherwise it passes the views, with the root cast to
 * ConstraintLayout, to a private constructor that only stores them as final fields.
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

public final class ActivityScaleCheckBinding implements ViewBinding {
  /**
   * The layout's root; it is private and exposed through getRoot, and bind requires it to be a
   * ConstraintLayout because of the cast before construction.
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

  /**
   * fbScanLabel, fbScanLabel2 and fbScanLabel3 share one type and differ only by id, so swapping
   * ids in the layout would silently swap which field holds which button.
   */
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

  /**
   * Only found and stored; no adapter or layout manager is set here, so whatever the list shows is
   * configured elsewhere.
   */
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
   * Reachable only from bind, after every argument has passed its null check; it copies references
   * and does nothing else.
   */
  private ActivityScaleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btStartCheck,
      @NonNull Button btSubmit, @NonNull EditText etDONo, @NonNull FloatingActionButton fbScanLabel,
      @NonNull FloatingActionButton fbScanLabel2, @NonNull FloatingActionButton fbScanLabel3,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutWarning,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvDONo, @NonNull TextView tvWait,
      @NonNull TextView tvWait2) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent;
    // the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_scale_check, parent, false);
    if (attachToParent) {
      // addView is called only on request, and it throws if parent is null, so attachToParent true
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleCheckBinding bind(@NonNull View rootView) {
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

      // Reached only once all sixteen lookups have returned a view; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityScaleCheckBinding((ConstraintLayout) rootView, btCancelScanHeader, btClear,
          btStartCheck, btSubmit, etDONo, fbScanLabel, fbScanLabel2, fbScanLabel3, layoutLoading,
          layoutWarning, pgbUpdateStatus, recyclerView, toolbar, tvDONo, tvWait, tvWait2);
    }
    // The id is resolved to its package:type/entry name so the thrown message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partially filled binding ever escapes, so every field stays non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
