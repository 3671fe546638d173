/*
 * Holds typed references to the widgets of the activity_cover_check layout, so callers can reach
 * them as fields instead of looking up ids themselves. The two inflate methods build the view tree
 * from that layout and pass its root to bind. bind finds each required child by id, checks that it
 * is present, and hands all of them, with the root, to the private constructor. The resulting
 * object only stores these references and has no behaviour of its own. If any child is missing,
 * binding stops with an exception that names the id, so a caller either gets every field filled or
 * gets no binding at all.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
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
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class. The fields are public final and set once, so they cannot be reassigned. The views they
 * point to stay mutable and belong to the bound hierarchy.
 */
public final class ActivityCoverCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below matches a layout id spelled exactly the same way. If an id is renamed
   * or removed in the layout, the matching R.id constant used in bind no longer exists, and this
   * class stops compiling.
   */
  @NonNull
  public final Button btCancelScanHeader;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSubmit;

  /**
   * These EditText fields are bound only by id. Nothing here sets their text or input type, so
   * they start with whatever the layout declares.
   */
  @NonNull
  public final EditText etCutMatNo;

  @NonNull
  public final EditText etMasterListNo;

  @NonNull
  public final EditText etMasterMatSpec;

  @NonNull
  public final EditText etMasterMill;

  @NonNull
  public final EditText etMasterPartCode;

  @NonNull
  public final EditText etPlanMatNo;

  @NonNull
  public final EditText etPlanMatSpec;

  @NonNull
  public final EditText etPlanMill;

  @NonNull
  public final EditText etPlanNo;

  @NonNull
  public final EditText etPlanNoProcess;

  @NonNull
  public final EditText etPlanPartCode;

  /**
   * FloatingActionButton comes from the Material Components library. The layout element with this
   * id must be that class or a subclass, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fbScanHeader;

  @NonNull
  public final FloatingActionButton fbScanHeader2;

  @NonNull
  public final FloatingActionButton fbScanItem1;

  @NonNull
  public final FloatingActionButton fbScanItem2;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing. It
   * is still looked up like every other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  /**
   * These containers are bound together with their own descendants, because bind searches the
   * whole tree below the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout layoutCuttingMat;

  @NonNull
  public final LinearLayout layoutInstruction;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutMasterList;

  @NonNull
  public final ConstraintLayout layoutPlanning;

  @NonNull
  public final ConstraintLayout layoutSemi;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableLayout tableSemiHeader;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element must
   * match this class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCutMatNo;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvMasterListNo;

  @NonNull
  public final TextView tvMasterMatSpec;

  @NonNull
  public final TextView tvMasterMill;

  @NonNull
  public final TextView tvMasterPartCode;

  @NonNull
  public final TextView tvMatchingCuttingMat;

  @NonNull
  public final TextView tvMatchingMasterList;

  @NonNull
  public final TextView tvMatchingSemi;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPackType;

  /**
   * Resource ids are case-sensitive, so the layout id must be exactly tvSEMI. It is a separate
   * name from layoutSemi.
   */
  @NonNull
  public final TextView tvSEMI;

  @NonNull
  public final TextView tvScheduleDate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWait;

  /**
   * Private, so bind is the only way to create an instance, and only after all 52 child lookups
   * have succeeded. Each parameter is copied to the field of the same name and nothing is checked
   * again.
   */
  private ActivityCoverCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancelScanHeader, @NonNull Button btClear, @NonNull Button btSubmit,
      @NonNull EditText etCutMatNo, @NonNull EditText etMasterListNo,
      @NonNull EditText etMasterMatSpec, @NonNull EditText etMasterMill,
      @NonNull EditText etMasterPartCode, @NonNull EditText etPlanMatNo,
      @NonNull EditText etPlanMatSpec, @NonNull EditText etPlanMill, @NonNull EditText etPlanNo,
      @NonNull EditText etPlanNoProcess, @NonNull EditText etPlanPartCode,
      @NonNull FloatingActionButton fbScanHeader, @NonNull FloatingActionButton fbScanHeader2,
      @NonNull FloatingActionButton fbScanItem1, @NonNull FloatingActionButton fbScanItem2,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull ConstraintLayout layoutCuttingMat, @NonNull LinearLayout layoutInstruction,
      @NonNull LinearLayout layoutLoading, @NonNull ConstraintLayout layoutMasterList,
      @NonNull ConstraintLayout layoutPlanning, @NonNull ConstraintLayout layoutSemi,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull RecyclerView recyclerView,
      @NonNull TableLayout tableSemiHeader, @NonNull Toolbar toolbar,
      @NonNull TextView tvCustomer, @NonNull TextView tvCutMatNo, @NonNull TextView tvHeader,
      @NonNull TextView tvInstruction, @NonNull TextView tvMasterListNo,
      @NonNull TextView tvMasterMatSpec, @NonNull TextView tvMasterMill,
      @NonNull TextView tvMasterPartCode, @NonNull TextView tvMatchingCuttingMat,
      @NonNull TextView tvMatchingMasterList, @NonNull TextView tvMatchingSemi,
      @NonNull TextView tvNote, @NonNull TextView tvPackType, @NonNull TextView tvSEMI,
      @NonNull TextView tvScheduleDate, @NonNull TextView tvSize, @NonNull TextView tvStatus,
      @NonNull TextView tvWait) {
    // These assignments have no logic, and their order does not matter. What matters is that bind
    // passes the arguments in the parameter order.
    this.rootView = rootView;
    this.btCancelScanHeader = btCancelScanHeader;
    this.btClear = btClear;
    this.btSubmit = btSubmit;
    this.etCutMatNo = etCutMatNo;
    this.etMasterListNo = etMasterListNo;
    this.etMasterMatSpec = etMasterMatSpec;
    this.etMasterMill = etMasterMill;
    this.etMasterPartCode = etMasterPartCode;
    this.etPlanMatNo = etPlanMatNo;
    this.etPlanMatSpec = etPlanMatSpec;
    this.etPlanMill = etPlanMill;
    this.etPlanNo = etPlanNo;
    this.etPlanNoProcess = etPlanNoProcess;
    this.etPlanPartCode = etPlanPartCode;
    this.fbScanHeader = fbScanHeader;
    this.fbScanHeader2 = fbScanHeader2;
    this.fbScanItem1 = fbScanItem1;
    this.fbScanItem2 = fbScanItem2;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.layoutCuttingMat = layoutCuttingMat;
    this.layoutInstruction = layoutInstruction;
    this.layoutLoading = layoutLoading;
    this.layoutMasterList = layoutMasterList;
    this.layoutPlanning = layoutPlanning;
    this.layoutSemi = layoutSemi;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.recyclerView = recyclerView;
    this.tableSemiHeader = tableSemiHeader;
    this.toolbar = toolbar;
    this.tvCustomer = tvCustomer;
    this.tvCutMatNo = tvCutMatNo;
    this.tvHeader = tvHeader;
    this.tvInstruction = tvInstruction;
    this.tvMasterListNo = tvMasterListNo;
    this.tvMasterMatSpec = tvMasterMatSpec;
    this.tvMasterMill = tvMasterMill;
    this.tvMasterPartCode = tvMasterPartCode;
    this.tvMatchingCuttingMat = tvMatchingCuttingMat;
    this.tvMatchingMasterList = tvMatchingMasterList;
    this.tvMatchingSemi = tvMatchingSemi;
    this.tvNote = tvNote;
    this.tvPackType = tvPackType;
    this.tvSEMI = tvSEMI;
    this.tvScheduleDate = tvScheduleDate;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
    this.tvWait = tvWait;
  }

  /**
   * The covariant return type narrows View to ConstraintLayout, so callers get the root's real
   * type without casting it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build LayoutParams for the root, so the layout_width and
   * layout_height attributes on the root element are ignored until something attaches the view.
   */
  @NonNull
  public static ActivityCoverCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true and parent
   * is null, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityCoverCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants the view attached. With true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // and cast the wrong view. Passing the parent still lets the inflater build LayoutParams that
    // fit the parent's type.
    View root = inflater.inflate(R.layout.activity_cover_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Inflates nothing. It binds a hierarchy that already exists, such as one built by either
   * inflate method, and fails unless every listed id is found below rootView.
   */
  @NonNull
  public static ActivityCoverCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw after it. The code after the block therefore runs only on failure.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed. Lookups run in this fixed order, so when several views are missing, the first one
      // checked is reported. For example, if btClear and tvWait are both absent, the message names
      // btClear.
      id = R.id.btCancelScanHeader;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view that has the right id but the wrong class therefore throws a
      // ClassCastException instead of reaching the break, and that exception does not name the id.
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

      id = R.id.etCutMatNo;
      EditText etCutMatNo = ViewBindings.findChildViewById(rootView, id);
      if (etCutMatNo == null) {
        break missingId;
      }

      id = R.id.etMasterListNo;
      EditText etMasterListNo = ViewBindings.findChildViewById(rootView, id);
      if (etMasterListNo == null) {
        break missingId;
      }

      id = R.id.etMasterMatSpec;
      EditText etMasterMatSpec = ViewBindings.findChildViewById(rootView, id);
      if (etMasterMatSpec == null) {
        break missingId;
      }

      id = R.id.etMasterMill;
      EditText etMasterMill = ViewBindings.findChildViewById(rootView, id);
      if (etMasterMill == null) {
        break missingId;
      }

      id = R.id.etMasterPartCode;
      EditText etMasterPartCode = ViewBindings.findChildViewById(rootView, id);
      if (etMasterPartCode == null) {
        break missingId;
      }

      id = R.id.etPlanMatNo;
      EditText etPlanMatNo = ViewBindings.findChildViewById(rootView, id);
      if (etPlanMatNo == null) {
        break missingId;
      }

      id = R.id.etPlanMatSpec;
      EditText etPlanMatSpec = ViewBindings.findChildViewById(rootView, id);
      if (etPlanMatSpec == null) {
        break missingId;
      }

      id = R.id.etPlanMill;
      EditText etPlanMill = ViewBindings.findChildViewById(rootView, id);
      if (etPlanMill == null) {
        break missingId;
      }

      id = R.id.etPlanNo;
      EditText etPlanNo = ViewBindings.findChildViewById(rootView, id);
      if (etPlanNo == null) {
        break missingId;
      }

      id = R.id.etPlanNoProcess;
      EditText etPlanNoProcess = ViewBindings.findChildViewById(rootView, id);
      if (etPlanNoProcess == null) {
        break missingId;
      }

      id = R.id.etPlanPartCode;
      EditText etPlanPartCode = ViewBindings.findChildViewById(rootView, id);
      if (etPlanPartCode == null) {
        break missingId;
      }

      id = R.id.fbScanHeader;
      FloatingActionButton fbScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (fbScanHeader == null) {
        break missingId;
      }

      id = R.id.fbScanHeader2;
      FloatingActionButton fbScanHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (fbScanHeader2 == null) {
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

      // Guidelines go through the same null check as the visible widgets, so they are just as
      // required for a successful bind.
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

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.layoutCuttingMat;
      ConstraintLayout layoutCuttingMat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCuttingMat == null) {
        break missingId;
      }

      id = R.id.layoutInstruction;
      LinearLayout layoutInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstruction == null) {
        break missingId;
      }

      // Bound like any other child. This class never changes its visibility, so it looks however
      // the layout defines it.
      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutMasterList;
      ConstraintLayout layoutMasterList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMasterList == null) {
        break missingId;
      }

      id = R.id.layoutPlanning;
      ConstraintLayout layoutPlanning = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanning == null) {
        break missingId;
      }

      id = R.id.layoutSemi;
      ConstraintLayout layoutSemi = ViewBindings.findChildViewById(rootView, id);
      if (layoutSemi == null) {
        break missingId;
      }

      id = R.id.pgbUpdateStatus;
      ProgressBar pgbUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (pgbUpdateStatus == null) {
        break missingId;
      }

      // A RecyclerView with this id must exist even if it will hold no items. An empty list is the
      // adapter's concern, not a lookup failure.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tableSemiHeader;
      TableLayout tableSemiHeader = ViewBindings.findChildViewById(rootView, id);
      if (tableSemiHeader == null) {
        break missingId;
      }

      // The lookup assigns straight to the androidx Toolbar type, so a platform Toolbar with this
      // id would fail the cast here.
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

      id = R.id.tvCutMatNo;
      TextView tvCutMatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCutMatNo == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvMasterListNo;
      TextView tvMasterListNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterListNo == null) {
        break missingId;
      }

      id = R.id.tvMasterMatSpec;
      TextView tvMasterMatSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterMatSpec == null) {
        break missingId;
      }

      id = R.id.tvMasterMill;
      TextView tvMasterMill = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterMill == null) {
        break missingId;
      }

      id = R.id.tvMasterPartCode;
      TextView tvMasterPartCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterPartCode == null) {
        break missingId;
      }

      id = R.id.tvMatchingCuttingMat;
      TextView tvMatchingCuttingMat = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingCuttingMat == null) {
        break missingId;
      }

      id = R.id.tvMatchingMasterList;
      TextView tvMatchingMasterList = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingMasterList == null) {
        break missingId;
      }

      id = R.id.tvMatchingSemi;
      TextView tvMatchingSemi = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingSemi == null) {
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

      id = R.id.tvSEMI;
      TextView tvSEMI = ViewBindings.findChildViewById(rootView, id);
      if (tvSEMI == null) {
        break missingId;
      }

      id = R.id.tvScheduleDate;
      TextView tvScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDate == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last check. Once it passes, all 52 locals are non-null, and control reaches
      // the return inside the block.
      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found its view, so no field of the
      // binding is ever null. The cast requires the root of the bound hierarchy to be a
      // ConstraintLayout; any other root type throws a ClassCastException here. The arguments must
      // stay in the same order as the constructor's parameters. Many of them share a type
      // (eighteen TextViews, eleven EditTexts), so swapping two of them still compiles and silently
      // wires the wrong widget.
      return new ActivityCoverCheckBinding((ConstraintLayout) rootView, btCancelScanHeader,
          btClear, btSubmit, etCutMatNo, etMasterListNo, etMasterMatSpec, etMasterMill,
          etMasterPartCode, etPlanMatNo, etPlanMatSpec, etPlanMill, etPlanNo, etPlanNoProcess,
          etPlanPartCode, fbScanHeader, fbScanHeader2, fbScanItem1, fbScanItem2, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, layoutCuttingMat,
          layoutInstruction, layoutLoading, layoutMasterList, layoutPlanning, layoutSemi,
          pgbUpdateStatus, recyclerView, tableSemiHeader, toolbar, tvCustomer, tvCutMatNo,
          tvHeader, tvInstruction, tvMasterListNo, tvMasterMatSpec, tvMasterMill,
          tvMasterPartCode, tvMatchingCuttingMat, tvMatchingMasterList, tvMatchingSemi, tvNote,
          tvPackType, tvSEMI, tvScheduleDate, tvSize, tvStatus, tvWait);
    }
    // Runs only after a break. getResourceName turns the numeric id into a "package:type/entry"
    // string, so the message names the view. A missing tvWait, for example, gives a message ending
    // in ":id/tvWait".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view. It goes up through bind and through either
    // inflate method, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
