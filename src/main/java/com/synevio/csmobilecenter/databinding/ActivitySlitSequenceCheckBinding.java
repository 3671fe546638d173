/*
 * Wraps the views of the activity_slit_sequence_check layout in final, typed fields. Either
 * inflate method produces the view tree from that layout and passes its root to bind. bind checks
 * fifteen ids beneath the root in a set order and, at the first one with no view, throws a
 * NullPointerException naming it. When all are present, the private constructor stores them
 * together with the root, which is cast to ConstraintLayout.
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

public final class ActivitySlitSequenceCheckBinding implements ViewBinding {
  /**
   * Private root reference exposed through getRoot; the layout's root must be a ConstraintLayout,
   * or bind fails at its cast.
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
   * The only EditText here; the other fields match ActivityScaleCheckBinding's except that there
   * is no btStartCheck and this field takes the place of etDONo, while tvDONo is kept.
   */
  @NonNull
  public final EditText etPackNo;

  @NonNull
  public final FloatingActionButton fbScanLabel;

  /**
   * The three scan buttons share the FloatingActionButton type and are told apart only by id.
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
   * Callable only from bind once every view has been found, so each stored reference is non-null;
   * it performs no lookups.
   */
  private ActivitySlitSequenceCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btSubmit,
      @NonNull EditText etPackNo, @NonNull FloatingActionButton fbScanLabel,
      @NonNull FloatingActionButton fbScanLabel2, @NonNull FloatingActionButton fbScanLabel3,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutWarning,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvDONo, @NonNull TextView tvWait,
      @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.etPackNo = etPackNo;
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
  public static ActivitySlitSequenceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlitSequenceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, when present,
    // only provides layout params.
    View root = inflater.inflate(R.layout.activity_slit_sequence_check, parent, false);
    if (attachToParent) {
      // This manual attach is the only one; it throws if attachToParent is true and parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlitSequenceCheckBinding bind(@NonNull View rootView) {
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

      id = R.id.etPackNo;
      EditText etPackNo = ViewBindings.findChildViewById(rootView, id);
      if (etPackNo == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySlitSequenceCheckBinding((ConstraintLayout) rootView, btCancelScanHeader,
          btClear, btSubmit, etPackNo, fbScanLabel, fbScanLabel2, fbScanLabel3, layoutLoading,
          layoutWarning, pgbUpdateStatus, recyclerView, toolbar, tvDONo, tvWait, tvWait2);
    }
    // Maps the id to its package:type/entry resource name so the message points to the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning means a caller never holds a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
