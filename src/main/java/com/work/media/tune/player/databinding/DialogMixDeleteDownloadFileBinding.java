/*
 * Wraps the inflated delete-download-file dialog in an object that holds its root LinearLayout and
 * three text views: the message, cancel and delete. inflate builds the view tree and passes it to
 * bind, which passes it to the private constructor, where every lookup happens once.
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

/** View binding of layout/dialog_mix_delete_download_file.xml (written by hand: the build generates no view bindings). */
public final class DialogMixDeleteDownloadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  /**
   * Each child is found by id under the root here, once, and the final fields keep those views for
   * the life of the binding.
   */
  private DialogMixDeleteDownloadFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.msg = (TextView) rootView.findViewById(R.id.msg);
    this.cancel = (TextView) rootView.findViewById(R.id.cancel);
    this.delete = (TextView) rootView.findViewById(R.id.delete);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMixDeleteDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMixDeleteDownloadFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given but not attached, so the inflater can take the root's layout params from
    // it. The add below runs only when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mix_delete_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMixDeleteDownloadFileBinding bind(@NonNull View rootView) {
    return new DialogMixDeleteDownloadFileBinding((LinearLayout) rootView);
  }
}
