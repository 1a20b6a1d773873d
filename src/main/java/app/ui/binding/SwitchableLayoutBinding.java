/*
 * One class stands for a LinearLayout-rooted variant and FrameLayout-rooted variants. The first
 * constructor sets kind 2 for the LinearLayout root; the second takes kind from the caller for a
 * FrameLayout root. getRoot routes kinds 0 and 1 through rootFrame and every other kind to a
 * LinearLayout cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SwitchableLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup container;

  // Layout variant: 2 has a LinearLayout root, the others a FrameLayout root.
  public final int kind;

  public final TextView textView;

  public final View dividerView;

  public SwitchableLayoutBinding(LinearLayout container, ImageView dividerView, TextView textView) {
    this.kind = 2;
    this.container = container;
    this.dividerView = dividerView;
    this.textView = textView;}

  public SwitchableLayoutBinding(FrameLayout container, TextView textView, View dividerView,
      int kind) {
    this.kind = kind;
    this.container = container;
    this.textView = textView;
    this.dividerView = dividerView;}

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return rootFrame();
      case 1:
        return rootFrame();
      default:
        return (LinearLayout) container;
    }
  }

  public final FrameLayout rootFrame() {
    switch (kind) {
      case 0:
        return (FrameLayout) container;
      default:
        return (FrameLayout) container;
    }
  }
}
