/*
 * Wraps a RelativeLayout-rooted layout's icon ImageView, RecyclerView and title TextView in final
 * fields set once by the constructor, and exposes the RelativeLayout through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView iconImage;

  public final RecyclerView itemList;

  public final TextView titleText;

  /**
   * The list comes before the title in the parameter order, unlike the field order suggests.
   */
  public RelativeRecyclerBinding(RelativeLayout rootView, ImageView iconImage,
      RecyclerView itemList, TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
