/*
 * Inflates the recyclerview_cutting_mat_check_semi_item layout and binds a CheckBox and two
 * TextViews beneath a LinearLayout root. It looks up the same three ids as
 * RecyclerviewCoverCheckSemiItemBinding, only from a different layout. bind checks nothing beyond
 * those ids and the root's type. Any tree with a LinearLayout root containing views with these ids
 * would bind.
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

public final class RecyclerviewCuttingMatCheckSemiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final TextView tvSEMI;

  @NonNull
  public final TextView tvSize;

  /**
   * Only bind constructs instances, after every view has been found.
   */
  private RecyclerviewCuttingMatCheckSemiItemBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerviewCuttingMatCheckSemiItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCuttingMatCheckSemiItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent supplies layout params only.
    View root = inflater.inflate(R.layout.recyclerview_cutting_mat_check_semi_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCuttingMatCheckSemiItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set, and the error path after the block uses it.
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

      // Reached only with all three views found. A root that is not a LinearLayout throws a
      // ClassCastException at the cast.
      return new RecyclerviewCuttingMatCheckSemiItemBinding((LinearLayout) rootView, cbChecked,
          tvSEMI, tvSize);
    }
    // Example: if tvSize alone is missing, the first two checks pass, id ends as R.id.tvSize, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
