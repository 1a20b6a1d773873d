/*
 * Keeps a FrameLayout root and two TextViews, title and subtitle, as given to the constructor, and
 * returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public TextPairBinding(FrameLayout rootView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
