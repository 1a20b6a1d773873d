/*
 * Gives typed access to a RelativeLayout-rooted layout with an icon, a RecyclerView and a label
 * TextView. All references arrive through the constructor unchecked, and getRoot returns the
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeImageListBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView iconImage;

  public final RecyclerView listView;

  public final TextView labelText;

  public RelativeImageListBinding(RelativeLayout rootView, ImageView iconImage,
      RecyclerView listView, TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listView = listView;
    this.labelText = labelText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
