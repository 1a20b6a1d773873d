/*
 * Wraps the network-error dialog layout, a LinearLayout root with a single ok text view. inflate
 * creates the views, bind casts the root, and the constructor looks the ok view up by id.
 */
package com.work.media.tune.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.work.media.tune.player.R;

/** View binding of layout/dialog_net_error.xml (written by hand: the build generates no view bindings). */
public final class DialogNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  private DialogNetErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ok = (TextView) rootView.findViewById(R.id.ok);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetErrorBinding bind(@NonNull View rootView) {
    // The view passed in must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogNetErrorBinding((LinearLayout) rootView);
  }
}
