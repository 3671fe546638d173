/*
 * Binds the views of the fragment_login layout, whose root is a LinearLayout, to typed fields.
 * inflate inflates the layout and calls bind, and bind looks up seven children by id in a fixed
 * order before building the binding. A missing child stops bind with a NullPointerException that
 * names the first absent id. Unlike the other bindings, there is no public field for the root, so
 * getRoot is its only accessor.
 */
package com.synevio.csmobilecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevio.csmobilecenter.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserID;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final Spinner spServer;

  @NonNull
  public final TextView textView;

  /**
   * Private, so a binding exists only after bind has found all seven views.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etPassword, @NonNull EditText etUserID, @NonNull ImageView imageView,
      @NonNull ProgressBar progressLogin, @NonNull Spinner spServer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPassword = etPassword;
    this.etUserID = etUserID;
    this.imageView = imageView;
    this.progressLogin = progressLogin;
    this.spServer = spServer;
    this.textView = textView;
  }

  /**
   * Narrows the return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but attaches by hand afterwards, so bind
   * receives the layout's root and not the parent. A null parent with attachToParent true makes
   * addView throw.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // There is no root cast before the lookups, so a root of the wrong type passes all of them
      // and fails only at the cast in the constructor call.
      id = R.id.btLogin;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        // Skips the remaining lookups and the constructor and goes to the throw.
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserID;
      EditText etUserID = ViewBindings.findChildViewById(rootView, id);
      if (etUserID == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressLogin;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.spServer;
      Spinner spServer = ViewBindings.findChildViewById(rootView, id);
      if (spServer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast happens here, after every lookup, and throws ClassCastException if
      // the root is another type.
      return new FragmentLoginBinding((LinearLayout) rootView, btLogin, etPassword, etUserID,
          imageView, progressLogin, spServer, textView);
    }
    // The name is looked up from the id left by the last attempt. If etUserID is missing, the
    // message ends in id/etUserID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
