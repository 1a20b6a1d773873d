/*
 * Keeps references to a LinearLayout-rooted layout's icon, footer LinearLayout and RecyclerView.
 * The views are passed in directly through the constructor, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final LinearLayout footerLayout;

  public final RecyclerView itemList;

  public LinearRecyclerBinding(LinearLayout rootView, ImageView iconImage,
      LinearLayout footerLayout, RecyclerView itemList) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
