/*
 * Holds a FrameLayout root with an info text, a details LinearLayout and a divider view; getRoot
 * returns the root. There is no lookup method.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NativeContinuation implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final View dividerView;

  /**
   * The divider is a plain View, so any view type is accepted for it.
   */
  public NativeContinuation(@NonNull FrameLayout rootView, @NonNull TextView infoText,
      @NonNull LinearLayout detailsLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.detailsLayout = detailsLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
