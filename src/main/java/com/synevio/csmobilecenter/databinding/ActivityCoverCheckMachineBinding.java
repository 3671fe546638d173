/*
 * Links the activity_cover_check_machine layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up seven required child views by id in a fixed order. It
 * then either wraps them with the root in a new instance or throws, naming the first one that is
 * absent. Callers read the public fields and hand getRoot to setContentView or to a parent.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

/**
 * Typed handles to the views of activity_cover_check_machine. Every public field is non-null once
 * an instance exists, because bind builds one only after it has found all of these views.
 */
public final class ActivityCoverCheckMachineBinding implements ViewBinding {
  /**
   * The root view itself is kept private and is reached only through getRoot; every lookup in bind
   * searches beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etScheduleNo;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityCoverCheckMachineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btClear, @NonNull Button btSubmit, @NonNull EditText etScheduleNo,
      @NonNull LinearLayout layoutLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    // Each field is final and is assigned only here, and there are no setters, so a binding always
    // refers to the same views.
    this.rootView = rootView;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.etScheduleNo = etScheduleNo;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, cast to ConstraintLayout, so when attachToParent
    // is true this is also the view added to the parent.
    return rootView;
  }

  @NonNull
  public static ActivityCoverCheckMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent; the caller
    // places it, usually with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverCheckMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the root; a given parent still supplies layout
    // params. A true flag needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cover_check_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverCheckMachineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btClear;
      // The lookup is generic, so a view with this id but a different class fails at this
      // assignment with ClassCastException instead of coming back null.
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etScheduleNo;
      EditText etScheduleNo = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleNo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
        // tvWait2 is looked up last, so its absence is reported only when the six views before it
        // all exist.
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ActivityCoverCheckMachineBinding((ConstraintLayout) rootView, btClear, btSubmit,
          etScheduleNo, layoutLoading, recyclerView, tvWait, tvWait2);
    }
    // Names only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Because inflate always ends in bind, a layout that lacks any of these seven views makes both
    // inflate overloads throw this NullPointerException too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
