/*
 * Turns the recyclerview_check_stock_check_data layout into an object with one public field per
 * child view: a ConstraintLayout Guideline and nine TextViews, plus the LinearLayout root. Callers
 * either inflate a new tree or pass an already inflated one to bind. Both routes run the same ten
 * id lookups before the private constructor is reached. A lookup that finds nothing stops the
 * sequence and raises a NullPointerException naming that id. Because of this, a partly built
 * binding never exists.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCheckStockCheckDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the TextViews, even though a Guideline only positions other views and shows no
   * content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvPackNo;

  @NonNull
  public final TextView tvPackNoHeader;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvScanTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWt;

  /**
   * Parameter order matches the order of the lookups in bind. Any new view needs a field, a
   * parameter and a lookup added together.
   */
  private RecyclerviewCheckStockCheckDataBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv7, @NonNull TextView tvPackNo, @NonNull TextView tvPackNoHeader,
      @NonNull TextView tvQty, @NonNull TextView tvScanTime, @NonNull TextView tvType,
      @NonNull TextView tvWt) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv7 = tv7;
    this.tvPackNo = tvPackNo;
    this.tvPackNoHeader = tvPackNoHeader;
    this.tvQty = tvQty;
    this.tvScanTime = tvScanTime;
    this.tvType = tvType;
    this.tvWt = tvWt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckStockCheckDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps only the layout params declared in its own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckStockCheckDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false lets the parent's layout params apply without
    // adding the view. This matters for list rows, where the list does the attaching later.
    View root = inflater.inflate(R.layout.recyclerview_check_stock_check_data, parent, false);
    // Passing true with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckStockCheckDataBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block exists only so that any failed lookup can jump to the shared error path
    // after it.
    missingId: {
      // The guideline is checked first. So a layout missing both it and a TextView reports the
      // guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tvPackNo;
      TextView tvPackNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackNo == null) {
        break missingId;
      }

      id = R.id.tvPackNoHeader;
      TextView tvPackNoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPackNoHeader == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvScanTime;
      TextView tvScanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWt;
      TextView tvWt = ViewBindings.findChildViewById(rootView, id);
      if (tvWt == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new RecyclerviewCheckStockCheckDataBinding((LinearLayout) rootView, guideline, tv3, tv4,
          tv7, tvPackNo, tvPackNoHeader, tvQty, tvScanTime, tvType, tvWt);
    }
    // The id still holds the value from the failed lookup. Example: with tvScanTime absent but the
    // earlier views present, the exception names tvScanTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
