/*
 * Covers three row variants in one class: two RelativeLayout-rooted ones (kind 0 and 1) and a
 * ConstraintLayout-rooted one (kind 2), each kind fixed by its constructor. The constructors take
 * the same five references in different orders, and in each variant secondaryContainer has the
 * same layout type as the root. getRoot uses kind to return the root with its concrete type, and
 * rootRelative returns it as a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchableRelativeBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup rootView;

  public final View dividerView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ViewGroup secondaryContainer;

  // Layout variant: 0 and 1 have a RelativeLayout root, 2 a ConstraintLayout root.
  public final int kind;

  public SwitchableRelativeBinding(RelativeLayout rootView, ImageView iconImage,
      ImageView dividerView, TextView titleText, RelativeLayout secondaryContainer) {
    this.kind = 0;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.secondaryContainer = secondaryContainer;}

  public SwitchableRelativeBinding(RelativeLayout rootView, TextView titleText, ImageView iconImage,
      TextView dividerView, RelativeLayout secondaryContainer) {
    this.kind = 1;
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.secondaryContainer = secondaryContainer;}

  public SwitchableRelativeBinding(ConstraintLayout rootView, ImageView iconImage,
      ConstraintLayout secondaryContainer, TextView titleText, TextView dividerView) {
    this.kind = 2;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.secondaryContainer = secondaryContainer;
    this.titleText = titleText;
    this.dividerView = dividerView;}

  @Override
  public final View getRoot() {
    // kind is set only by the constructors, so kinds 0 and 1 always hold a RelativeLayout, and the
    // default branch is reached only with the ConstraintLayout root of kind 2.
    switch (kind) {
      case 0:
        return rootRelative();
      case 1:
        return rootRelative();
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public final RelativeLayout rootRelative() {
    switch (kind) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }
}
