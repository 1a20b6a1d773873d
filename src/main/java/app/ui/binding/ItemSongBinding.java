/*
 * Holds a song item layout: an artwork image, a sub-items RecyclerView and a title text under a
 * ConstraintLayout root that getRoot returns. There is no lookup method.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final RecyclerView subItemsRecycler;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are assigned straight from the arguments, with no lookup or null check.
   */
  public ItemSongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView artworkImage,
      @NonNull RecyclerView subItemsRecycler, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.subItemsRecycler = subItemsRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
