/*
 * Inflates the recyclerview_cover_check_matno_item layout and exposes its LinearLayout root, a
 * CheckBox, a Guideline and eight TextViews as public final fields. The two inflate overloads
 * differ only in whether a parent supplies layout params and receives the view. bind requires all
 * ten views. It walks them in a fixed order and throws, naming the first id it cannot find.
 * Because the fields are final and set once in the private constructor, a binding always refers to
 * the one tree it was built from.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCoverCheckMatnoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CheckBox is looked up first, so its absence is reported before that of any other view.
   */
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMatNo;

  @NonNull
  public final TextView tvPlanningNo;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSpec;

  /**
   * Only bind calls this, after every lookup has returned a non-null view. The arguments follow
   * the lookup order.
   */
  private RecyclerviewCoverCheckMatnoItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbChecked, @NonNull Guideline guideline, @NonNull TextView textView7,
      @NonNull TextView tv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvMatNo, @NonNull TextView tvPlanningNo, @NonNull TextView tvSize,
      @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.guideline = guideline;
    this.textView7 = textView7;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMatNo = tvMatNo;
    this.tvPlanningNo = tvPlanningNo;
    this.tvSize = tvSize;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCoverCheckMatnoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCoverCheckMatnoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent, if any, only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.recyclerview_cover_check_matno_item, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCoverCheckMatnoItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The label gives every failed lookup a single exit to the error path below.
    missingId: {
      id = R.id.cbChecked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Looks up the view with id tv.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvMatNo;
      TextView tvMatNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatNo == null) {
        break missingId;
      }

      id = R.id.tvPlanningNo;
      TextView tvPlanningNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanningNo == null) {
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

      // All ten lookups succeeded. The cast throws a ClassCastException if the layout's root is
      // not a LinearLayout.
      return new RecyclerviewCoverCheckMatnoItemBinding((LinearLayout) rootView, cbChecked, guideline,
          textView7, tv, tv1, tv2, tvMatNo, tvPlanningNo, tvSize, tvSpec);
    }
    // The id is the one from the failed lookup. Example: with cbChecked and guideline present but
    // textView7 absent, the message names textView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
