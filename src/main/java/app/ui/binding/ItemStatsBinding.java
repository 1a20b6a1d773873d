/*
 * Holds a stats item layout with count, subtitle and value texts under a ConstraintLayout root.
 * getRoot returns that root, and only the constructor builds it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * All three texts share the TextView type, so argument order alone decides which text lands in
   * which field.
   */
  public ItemStatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
