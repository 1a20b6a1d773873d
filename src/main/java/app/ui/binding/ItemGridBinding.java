/*
 * Holds an item layout with left, center and right FrameLayout containers and a label text under a
 * ConstraintLayout root. getRoot returns that root, and instances come only from the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final TextView labelText;

  /**
   * Three parameters share the FrameLayout type, so swapping the container arguments still
   * compiles but binds the wrong slots.
   */
  public ItemGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout centerContainer, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
