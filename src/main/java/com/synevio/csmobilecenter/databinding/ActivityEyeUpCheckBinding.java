/*
 * Binds the views of the activity_eye_up_check layout to typed final fields so callers can reach
 * each child without their own lookups. Control enters through either inflate overload, which
 * inflates the layout and passes the root to bind, or through bind directly for a root inflated
 * elsewhere. bind resolves 28 child IDs in a fixed order and only then calls the private
 * constructor, so a built instance holds a non-null view in every field. If an ID is absent, no
 * instance is created and bind throws a NullPointerException naming that ID.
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
 * Instances never change: every field is final and is assigned once by the private constructor,
 * whose only caller is bind, so different views require a new binding made from another root.
 */
public final class ActivityEyeUpCheckBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the view class used in the layout. findChildViewById has
   * a generic return type, so a mismatch shows up as a ClassCastException at the matching
   * assignment in bind rather than as the missing-view error.
   */
  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btScanEyeUpNo;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final EditText etDueDate;

  @NonNull
  public final EditText etEyeUpNo;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final EditText etPackType;

  @NonNull
  public final EditText etScheduleDate;

  @NonNull
  public final FloatingActionButton fbScanLabel;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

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
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvEyeUpNo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPackType;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWait2;

  /**
   * Stores the arguments without checking them; the non-null guarantee comes from bind, which
   * passes only views it found, in the same order as the field declarations.
   */
  private ActivityEyeUpCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btScanEyeUpNo,
      @NonNull Button btSubmit, @NonNull ConstraintLayout constraintLayout2,
      @NonNull EditText etCustomer, @NonNull EditText etDueDate, @NonNull EditText etEyeUpNo,
      @NonNull EditText etNote, @NonNull EditText etPackType, @NonNull EditText etScheduleDate,
      @NonNull FloatingActionButton fbScanLabel, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutWaitScanHeader,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCustomer, @NonNull TextView tvDueDate,
      @NonNull TextView tvEyeUpNo, @NonNull TextView tvNote, @NonNull TextView tvPackType,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvWait, @NonNull TextView tvWait2) {
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btScanEyeUpNo = btScanEyeUpNo;
    this.btSubmit = btSubmit;
    this.constraintLayout2 = constraintLayout2;
    this.etCustomer = etCustomer;
    this.etDueDate = etDueDate;
    this.etEyeUpNo = etEyeUpNo;
    this.etNote = etNote;
    this.etPackType = etPackType;
    this.etScheduleDate = etScheduleDate;
    this.fbScanLabel = fbScanLabel;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.layoutLoading = layoutLoading;
    this.layoutWaitScanHeader = layoutWaitScanHeader;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCustomer = tvCustomer;
    this.tvDueDate = tvDueDate;
    this.tvEyeUpNo = tvEyeUpNo;
    this.tvNote = tvNote;
    this.tvPackType = tvPackType;
    this.tvScheduleDate = tvScheduleDate;
    this.tvWait = tvWait;
    this.tvWait2 = tvWait2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeUpCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created detached and its layout
    // params are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeUpCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view. Attaching is then done explicitly below, so the root handed
    // to bind is the inflated layout itself rather than parent.
    View root = inflater.inflate(R.layout.activity_eye_up_check, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEyeUpCheckBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one ends the search.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path.
    // id is set before each lookup, so after a break it holds exactly the ID that was not found.
    missingId: {
      // Lookups follow the order of the constructor parameters. Example: if both btClear and
      // tvNote are absent, the search stops at btClear, and only btClear is named in the error.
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

      id = R.id.btScanEyeUpNo;
      Button btScanEyeUpNo = ViewBindings.findChildViewById(rootView, id);
      if (btScanEyeUpNo == null) {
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

      id = R.id.etCustomer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.etDueDate;
      EditText etDueDate = ViewBindings.findChildViewById(rootView, id);
      if (etDueDate == null) {
        break missingId;
      }

      id = R.id.etEyeUpNo;
      EditText etEyeUpNo = ViewBindings.findChildViewById(rootView, id);
      if (etEyeUpNo == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etPackType;
      EditText etPackType = ViewBindings.findChildViewById(rootView, id);
      if (etPackType == null) {
        break missingId;
      }

      id = R.id.etScheduleDate;
      EditText etScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleDate == null) {
        break missingId;
      }

      id = R.id.fbScanLabel;
      FloatingActionButton fbScanLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbScanLabel == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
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

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvEyeUpNo;
      TextView tvEyeUpNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeUpNo == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPackType;
      TextView tvPackType = ViewBindings.findChildViewById(rootView, id);
      if (tvPackType == null) {
        break missingId;
      }

      id = R.id.tvScheduleDate;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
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

      // Reached only when all 28 lookups returned non-null. The cast of the root itself comes
      // last, so a root of the wrong class is detected only after every child has been found.
      return new ActivityEyeUpCheckBinding((ConstraintLayout) rootView, btCancelScanHeader, btClear,
          btScanEyeUpNo, btSubmit, constraintLayout2, etCustomer, etDueDate, etEyeUpNo, etNote,
          etPackType, etScheduleDate, fbScanLabel, guideline1, guideline2, guideline3, layoutLoading,
          layoutWaitScanHeader, pgbUpdateStatus, recyclerView, toolbar, tvCustomer, tvDueDate,
          tvEyeUpNo, tvNote, tvPackType, tvScheduleDate, tvWait, tvWait2);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; in the btClear case
    // the name ends in id/btClear, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that catches by type must
    // catch that class or RuntimeException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
