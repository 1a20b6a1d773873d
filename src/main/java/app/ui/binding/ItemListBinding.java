/*
 * Holds a list item layout: an icon image, a RecyclerView and a caption text under a LinearLayout
 * root that getRoot returns. The constructor is the only way to build it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView captionText;

  /**
   * Arguments are stored by position with no lookup or null check.
   */
  public ItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull RecyclerView listRecycler, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.listRecycler = listRecycler;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
