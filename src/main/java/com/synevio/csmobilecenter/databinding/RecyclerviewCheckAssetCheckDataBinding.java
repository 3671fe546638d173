/*
 * Binds the views of the recyclerview_check_asset_check_data layout, whose root is a LinearLayout,
 * to typed fields. The fields cover two ConstraintLayouts, two Guidelines and fifteen TextViews.
 * inflate creates the view tree and passes its root to bind. bind finds nineteen children by id,
 * in declaration order, and constructs the binding only when all are present. Otherwise the first
 * missing id is reported by name in a NullPointerException. Every field is final and assigned once
 * in the private constructor.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCheckAssetCheckDataBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout. It is private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout detailView;

  /**
   * Guidelines are views too, so bind requires them just like the text views; a layout without
   * guideline2 fails to bind.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Declared as a ConstraintLayout and found by id like any other child, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout itemLinearLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvBuyDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvNewCheck;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvStatus;

  /**
   * Called only from bind, after all nineteen lookups have succeeded, so no argument is null.
   */
  private RecyclerviewCheckAssetCheckDataBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout detailView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout itemLinearLayout,
      @NonNull TextView textView10, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView tvAssetCode, @NonNull TextView tvBuyDate, @NonNull TextView tvDesc,
      @NonNull TextView tvExpireDate, @NonNull TextView tvLife, @NonNull TextView tvNewCheck,
      @NonNull TextView tvPrice, @NonNull TextView tvQty, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.itemLinearLayout = itemLinearLayout;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvAssetCode = tvAssetCode;
    this.tvBuyDate = tvBuyDate;
    this.tvDesc = tvDesc;
    this.tvExpireDate = tvExpireDate;
    this.tvLife = tvLife;
    this.tvNewCheck = tvNewCheck;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the root typed as LinearLayout instead of the plain View of the interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params until
   * the caller adds it.
   */
  @NonNull
  public static RecyclerviewCheckAssetCheckDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent with attachToParent false builds the root's layout params from that parent
   * without adding it, leaving the caller to attach it later. When attachToParent is true, the
   * root is added here by addView, and parent must then be non-null.
   */
  @NonNull
  public static RecyclerviewCheckAssetCheckDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return the parent, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.recyclerview_check_asset_check_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckAssetCheckDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and that order decides which failure is
      // reported. If both detailView and tvQty are missing, only detailView is named.
      id = R.id.detailView;
      ConstraintLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        // Breaking out of the labelled block skips the other lookups and the constructor and
        // reaches the throw.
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

      id = R.id.itemLinearLayout;
      ConstraintLayout itemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      // textView10 is looked up before textView3 here. With both missing, the message names
      // textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvAssetCode;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tvBuyDate;
      TextView tvBuyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExpireDate;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tvLife;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tvNewCheck;
      TextView tvNewCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCheck == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The LinearLayout cast runs only here, after all lookups, so a root of another type with
      // every child present fails with ClassCastException rather than the missing-view error.
      return new RecyclerviewCheckAssetCheckDataBinding((LinearLayout) rootView, detailView,
          guideline2, guideline3, itemLinearLayout, textView10, textView3, textView4, textView5,
          textView6, textView8, tvAssetCode, tvBuyDate, tvDesc, tvExpireDate, tvLife, tvNewCheck,
          tvPrice, tvQty, tvStatus);
    }
    // The id variable still holds the value from the failed lookup. getResourceName expands it to
    // package:id/entry, for example ending in id/tvStatus when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, keeping bind's @NonNull contract
    // for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
