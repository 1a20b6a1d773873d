package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerTextBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final RecyclerView itemList;

  public final TextView subtitleText;

  public LinearRecyclerTextBinding(LinearLayout rootView, ImageView iconImage, TextView titleText,
      RecyclerView itemList, TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
