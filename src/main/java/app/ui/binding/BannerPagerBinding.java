/*
 * Holds direct references to the views of a layout whose root is a LinearLayout: an icon, a
 * divider, two side panels and a ViewPager2. Callers use these fields instead of repeated
 * findViewById lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class BannerPagerBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final View dividerView;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final ViewPager2 viewPager;

  /**
   * Stores each reference exactly as given, with no lookup and no null check, so callers must
   * build it from a tree that is already inflated.
   */
  public BannerPagerBinding(LinearLayout rootView, ImageView iconImage, View dividerView,
      LinearLayout leftPanel, LinearLayout rightPanel, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
