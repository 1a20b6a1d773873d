/*
 * Holds the FrameLayout root of a small layout together with its ImageView and TextView, and
 * returns that root from getRoot to meet the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextFrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final ImageView iconImage;

  public final TextView labelText;

  public ImageTextFrameBinding(FrameLayout rootView, ImageView iconImage, TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
