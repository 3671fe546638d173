/*
 * Holds typed references to the sixteen named views of the activity_main layout: thirteen buttons,
 * a nested ConstraintLayout and two text views. inflate creates the tree from the layout resource
 * and then delegates to bind. bind resolves each id in field order and constructs the object only
 * when all of them are present. A mismatch between this class and the layout therefore fails at
 * binding time with the name of the first absent view, and a fully built instance never has a null
 * field.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The tree root that bind received; it is exposed through getRoot and is not among the sixteen
   * looked-up views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCheckAsset;

  @NonNull
  public final Button btCheckStock;

  @NonNull
  public final Button btCoverCheck;

  @NonNull
  public final Button btCoverCheck2;

  @NonNull
  public final Button btCuttingMatCheck;

  @NonNull
  public final Button btEyeUp;

  @NonNull
  public final Button btKanbanCheck;

  @NonNull
  public final Button btLoadingCheck;

  @NonNull
  public final Button btMCCollationCheck;

  @NonNull
  public final Button btRepackMatCheck;

  @NonNull
  public final Button btScaleCheck;

  @NonNull
  public final Button btSlitSequenceCheck;

  @NonNull
  public final Button btUpdateStockArea;

  /**
   * Found by id under the root, so it is a separate ConstraintLayout from rootView even though
   * both have the same type; using one in place of the other still compiles.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after every argument has been confirmed non-null, so the constructor
   * itself does no checks.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCheckAsset,
      @NonNull Button btCheckStock, @NonNull Button btCoverCheck, @NonNull Button btCoverCheck2,
      @NonNull Button btCuttingMatCheck, @NonNull Button btEyeUp, @NonNull Button btKanbanCheck,
      @NonNull Button btLoadingCheck, @NonNull Button btMCCollationCheck,
      @NonNull Button btRepackMatCheck, @NonNull Button btScaleCheck,
      @NonNull Button btSlitSequenceCheck, @NonNull Button btUpdateStockArea,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView tvLoginInfo,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btCheckAsset = btCheckAsset;
    this.btCheckStock = btCheckStock;
    this.btCoverCheck = btCoverCheck;
    this.btCoverCheck2 = btCoverCheck2;
    this.btCuttingMatCheck = btCuttingMatCheck;
    this.btEyeUp = btEyeUp;
    this.btKanbanCheck = btKanbanCheck;
    this.btLoadingCheck = btLoadingCheck;
    this.btMCCollationCheck = btMCCollationCheck;
    this.btRepackMatCheck = btRepackMatCheck;
    this.btScaleCheck = btScaleCheck;
    this.btSlitSequenceCheck = btSlitSequenceCheck;
    this.btUpdateStockArea = btUpdateStockArea;
    this.constraintLayout = constraintLayout;
    this.tvLoginInfo = tvLoginInfo;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which matches the cast bind applies
   * to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere and its layout
   * attributes get no parent's LayoutParams.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach yields LayoutParams matching that parent
    // without adding the view; the explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout containing all sixteen ids. The checks run in field
   * order and stop at the first miss: with btEyeUp and tvVersion both gone, only btEyeUp is
   * reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // one common throw.
    missingId: {
      id = R.id.btCheckAsset;
      Button btCheckAsset = ViewBindings.findChildViewById(rootView, id);
      if (btCheckAsset == null) {
        break missingId;
      }

      id = R.id.btCheckStock;
      Button btCheckStock = ViewBindings.findChildViewById(rootView, id);
      if (btCheckStock == null) {
        break missingId;
      }

      id = R.id.btCoverCheck;
      Button btCoverCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCoverCheck == null) {
        break missingId;
      }

      id = R.id.btCoverCheck2;
      Button btCoverCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (btCoverCheck2 == null) {
        break missingId;
      }

      id = R.id.btCuttingMatCheck;
      Button btCuttingMatCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCuttingMatCheck == null) {
        break missingId;
      }

      id = R.id.btEyeUp;
      Button btEyeUp = ViewBindings.findChildViewById(rootView, id);
      if (btEyeUp == null) {
        break missingId;
      }

      id = R.id.btKanbanCheck;
      Button btKanbanCheck = ViewBindings.findChildViewById(rootView, id);
      if (btKanbanCheck == null) {
        break missingId;
      }

      id = R.id.btLoadingCheck;
      Button btLoadingCheck = ViewBindings.findChildViewById(rootView, id);
      if (btLoadingCheck == null) {
        break missingId;
      }

      id = R.id.btMCCollationCheck;
      Button btMCCollationCheck = ViewBindings.findChildViewById(rootView, id);
      if (btMCCollationCheck == null) {
        break missingId;
      }

      id = R.id.btRepackMatCheck;
      Button btRepackMatCheck = ViewBindings.findChildViewById(rootView, id);
      if (btRepackMatCheck == null) {
        break missingId;
      }

      id = R.id.btScaleCheck;
      Button btScaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (btScaleCheck == null) {
        break missingId;
      }

      id = R.id.btSlitSequenceCheck;
      Button btSlitSequenceCheck = ViewBindings.findChildViewById(rootView, id);
      if (btSlitSequenceCheck == null) {
        break missingId;
      }

      id = R.id.btUpdateStockArea;
      Button btUpdateStockArea = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateStockArea == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvLoginInfo;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is any other view type, even after
      // every child lookup has succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, btCheckAsset, btCheckStock,
          btCoverCheck, btCoverCheck2, btCuttingMatCheck, btEyeUp, btKanbanCheck, btLoadingCheck,
          btMCCollationCheck, btRepackMatCheck, btScaleCheck, btSlitSequenceCheck, btUpdateStockArea,
          constraintLayout, tvLoginInfo, tvVersion);
    }
    // Runs only after a break; getResourceName converts the numeric id into its full resource
    // name, so the exception identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so a layout that does not match this class makes bind or inflate throw to
    // its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
