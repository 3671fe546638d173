/*
 * Inflates the recyclerview_check_asset_report layout and keeps direct references to its
 * LinearLayout root and five TextViews. Both inflate overloads end in bind. bind looks up each
 * view by id in a fixed order and builds the object only when all five are found. Otherwise it
 * throws, naming the first id that was absent. Callers fill the public fields and hand getRoot to
 * a parent or list.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCheckAssetReportBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvNotCheck;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWrong;

  /**
   * Private, so every instance comes from bind, which passes only non-null views here.
   */
  private RecyclerviewCheckAssetReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDepartment, @NonNull TextView tvNotCheck, @NonNull TextView tvOK,
      @NonNull TextView tvTotal, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.tvDepartment = tvDepartment;
    this.tvNotCheck = tvNotCheck;
    this.tvOK = tvOK;
    this.tvTotal = tvTotal;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCheckAssetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCheckAssetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching. The parent is passed only so its
    // layout params are applied to the root. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.recyclerview_check_asset_report, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCheckAssetReportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvNotCheck;
      TextView tvNotCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCheck == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new RecyclerviewCheckAssetReportBinding((LinearLayout) rootView, tvDepartment,
          tvNotCheck, tvOK, tvTotal, tvWrong);
    }
    // Example: if only tvOK is absent, id still holds R.id.tvOK when the block is left. The
    // message then names that entry in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
