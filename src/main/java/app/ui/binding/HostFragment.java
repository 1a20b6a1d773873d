/*
 * Holds a ConstraintLayout root and four untyped child views, named header, body, footer and
 * shimmer, and getRoot returns the root. It is built only through the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HostFragment implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bodyView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View shimmerView;

  /**
   * The four children are plain Views, so callers must cast them before using any type-specific
   * methods.
   */
  public HostFragment(@NonNull ConstraintLayout rootView, @NonNull View bodyView,
      @NonNull View footerView, @NonNull View headerView, @NonNull View shimmerView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
