/*
 * Binds the views of the activity_kanban_check layout to 30 typed final fields, plus the root, for
 * use by the code that shows that screen. Either inflate overload inflates the layout and forwards
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up every
 * child ID in a fixed order and calls the private constructor only when all of them resolve, so
 * every field of a returned binding holds a view. The first ID that is absent stops the lookups
 * and is reported by name in a thrown NullPointerException, and no binding is created.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * All state lives in final fields set once by the private constructor, which only bind calls, so a
 * binding always refers to the one root it was created from.
 */
public final class ActivityKanbanCheckBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btNextKanban;

  @NonNull
  public final Button btStartCheck;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etDONo;

  @NonNull
  public final EditText etKanban;

  @NonNull
  public final EditText etRemainQty;

  @NonNull
  public final EditText etSize;

  @NonNull
  public final EditText etSpec;

  @NonNull
  public final EditText etTotalQty;

  /**
   * The three FloatingActionButton fields have separate IDs and are found by separate lookups, so
   * each must exist in the layout for bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fbScanLabel;

  @NonNull
  public final FloatingActionButton fbScanLabel2;

  @NonNull
  public final FloatingActionButton fbScanLabel3;

  /**
   * Only guideline1 and guideline3 are bound. bind looks up no other guideline, and a view whose
   * ID is not listed here neither gets a field nor can make bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  /**
   * A nested ConstraintLayout child, distinct from the root returned by getRoot even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutKanban;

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
  public final TextView tvKanban;

  @NonNull
  public final TextView tvRemainQty;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTotalQty;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Assigns its 31 arguments as given without checking them; bind supplies only views it found, so
   * none is null.
   */
  private ActivityKanbanCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btNextKanban,
      @NonNull Button btStartCheck, @NonNull Button btSubmit, @NonNull EditText etDONo,
      @NonNull EditText etKanban, @NonNull EditText etRemainQty, @NonNull EditText etSize,
      @NonNull EditText etSpec, @NonNull EditText etTotalQty,
      @NonNull FloatingActionButton fbScanLabel, @NonNull FloatingActionButton fbScanLabel2,
      @NonNull FloatingActionButton fbScanLabel3, @NonNull Guideline guideline1,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout layoutKanban,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutWarning,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvDONo, @NonNull TextView tvKanban,
      @NonNull TextView tvRemainQty, @NonNull TextView tvSize, @NonNull TextView tvSpec,
      @NonNull TextView tvTotalQty, @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btNextKanban = btNextKanban;
    this.btStartCheck = btStartCheck;
    this.btSubmit = btSubmit;
    this.etDONo = etDONo;
    this.etKanban = etKanban;
    this.etRemainQty = etRemainQty;
    this.etSize = etSize;
    this.etSpec = etSpec;
    this.etTotalQty = etTotalQty;
    this.fbScanLabel = fbScanLabel;
    this.fbScanLabel2 = fbScanLabel2;
    this.fbScanLabel3 = fbScanLabel3;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.layoutKanban = layoutKanban;
    this.layoutLoading = layoutLoading;
    this.layoutWarning = layoutWarning;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvDONo = tvDONo;
    this.tvKanban = tvKanban;
    this.tvRemainQty = tvRemainQty;
    this.tvSize = tvSize;
    this.tvSpec = tvSpec;
    this.tvTotalQty = tvTotalQty;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKanbanCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's own layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKanbanCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false even when a parent is given. The inflater then returns the
    // inflated view rather than parent, and it still uses parent to create layout params, which
    // bind and the caller rely on.
    View root = inflater.inflate(R.layout.activity_kanban_check, parent, false);
    // Attaching is done by hand here, which requires parent to be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a layout missing a view still leaves the root attached
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityKanbanCheckBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one ends the search.
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error code.
    // Because id is reassigned before each lookup, it always names the lookup that failed.
    missingId: {
      // The lookup order matches the constructor parameters. Example: if etSize and tvWait2 are
      // both absent, the block exits at etSize, and tvWait2 is never searched for or reported.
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

      id = R.id.btNextKanban;
      Button btNextKanban = ViewBindings.findChildViewById(rootView, id);
      if (btNextKanban == null) {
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

      id = R.id.etKanban;
      EditText etKanban = ViewBindings.findChildViewById(rootView, id);
      if (etKanban == null) {
        break missingId;
      }

      id = R.id.etRemainQty;
      EditText etRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (etRemainQty == null) {
        break missingId;
      }

      id = R.id.etSize;
      EditText etSize = ViewBindings.findChildViewById(rootView, id);
      if (etSize == null) {
        break missingId;
      }

      id = R.id.etSpec;
      EditText etSpec = ViewBindings.findChildViewById(rootView, id);
      if (etSpec == null) {
        break missingId;
      }

      id = R.id.etTotalQty;
      EditText etTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (etTotalQty == null) {
        break missingId;
      }

      // A view found under an ID but of another class causes a ClassCastException at this kind of
      // assignment, because the generic result of findChildViewById is cast to the declared type.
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

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.layoutKanban;
      ConstraintLayout layoutKanban = ViewBindings.findChildViewById(rootView, id);
      if (layoutKanban == null) {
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

      id = R.id.tvKanban;
      TextView tvKanban = ViewBindings.findChildViewById(rootView, id);
      if (tvKanban == null) {
        break missingId;
      }

      id = R.id.tvRemainQty;
      TextView tvRemainQty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainQty == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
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

      // The root is cast only after all 30 children were found. A root of another type fails here
      // with ClassCastException, not with the missing-view message.
      return new ActivityKanbanCheckBinding((ConstraintLayout) rootView, btCancelScanHeader, btClear,
          btNextKanban, btStartCheck, btSubmit, etDONo, etKanban, etRemainQty, etSize, etSpec,
          etTotalQty, fbScanLabel, fbScanLabel2, fbScanLabel3, guideline1, guideline3, layoutKanban,
          layoutLoading, layoutWarning, pgbUpdateStatus, recyclerView, toolbar, tvDONo, tvKanban,
          tvRemainQty, tvSize, tvSpec, tvTotalQty, tvWait, tvWait2);
    }
    // The resource name has the package:type/entry form; a missing etSize yields a name ending in
    // id/etSize, which is then appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException rather than a checked exception, so callers are not
    // forced to handle it and an unhandled case ends the calling code with that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
