/*
 * Inflates the recyclerview_cover_check_semi_item layout and binds a CheckBox and two TextViews
 * under a LinearLayout root. Either inflate overload passes the new view to bind, which looks up
 * the three ids in order. Only when all are found does it call the private constructor; otherwise
 * it throws, naming the absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class RecyclerviewCoverCheckSemiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final TextView tvSEMI;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so bind's null checks run before any instance exists.
   */
  private RecyclerviewCoverCheckSemiItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbChecked, @NonNull TextView tvSEMI, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.tvSEMI = tvSEMI;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCoverCheckSemiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCoverCheckSemiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent's only role here is to supply layout
    // params.
    View root = inflater.inflate(R.layout.recyclerview_cover_check_semi_item, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCoverCheckSemiItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbChecked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.tvSEMI;
      TextView tvSEMI = ViewBindings.findChildViewById(rootView, id);
      if (tvSEMI == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerviewCoverCheckSemiItemBinding((LinearLayout) rootView, cbChecked, tvSEMI,
          tvSize);
    }
    // Example: if cbChecked exists but tvSEMI does not, id is R.id.tvSEMI and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
