/*
 * Gives typed access to the views of the activity_check_stock layout through final fields. The
 * inflate overloads build the tree from that layout and pass its root to bind. bind resolves each
 * view by id in the declared order and builds the object only when every view is present. The
 * first missing view ends the lookups with an exception that names it, so no binding is ever
 * partly populated.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.synevio.csmobilecenter.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * The private constructor means bind is the only way to obtain an instance, and so every field is
 * non-null once it exists.
 */
public final class ActivityCheckStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbScanLabel;

  @NonNull
  public final FloatingActionButton fbScanLabel2;

  @NonNull
  public final FloatingActionButton fbScanLabel3;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar pgbUpdateStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind after all nine views are found; getRoot returns the stored root, and
   * each child is a public field.
   */
  private ActivityCheckStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbScanLabel, @NonNull FloatingActionButton fbScanLabel2,
      @NonNull FloatingActionButton fbScanLabel3, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar pgbUpdateStatus, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvWait, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fbScanLabel = fbScanLabel;
    this.fbScanLabel2 = fbScanLabel2;
    this.fbScanLabel3 = fbScanLabel3;
    this.layoutLoading = layoutLoading;
    this.pgbUpdateStatus = pgbUpdateStatus;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvWait = tvWait;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckStockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is used to build the root's layout params, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.activity_check_stock, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView runs without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckStockBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails it still identifies that missing
    // view for the message below.
    int id;
    // A break anywhere in this labeled block skips the constructor and reaches the exception; the
    // block ends normally only through its return.
    missingId: {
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

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.pgbUpdateStatus;
      ProgressBar pgbUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (pgbUpdateStatus == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all children were found.
      return new ActivityCheckStockBinding((ConstraintLayout) rootView, fbScanLabel, fbScanLabel2,
          fbScanLabel3, layoutLoading, pgbUpdateStatus, tabLayout, toolbar, tvWait, viewPager);
    }
    // Example: if tabLayout is the first view absent, the lookups stop there with id equal to
    // R.id.tabLayout, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
