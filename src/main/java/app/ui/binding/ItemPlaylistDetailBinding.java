/*
 * Holds the views of a playlist detail layout: avatar, cover and share images; count, date,
 * description and name texts; header, content and empty LinearLayouts; a tracks RecyclerView; and
 * two nested bindings for the error and loading states. Only a constructor and getRoot exist here,
 * so the builder must already have found every view and built both nested bindings.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemPlaylistDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is a nested binding, not a view; its own getRoot gives the error layout's root, which
   * this class does not store separately.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final LoadingBinding loadingState;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView tracksRecycler;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters are positional and several share a type (three ImageViews, four TextViews, three
   * LinearLayouts), so swapped arguments compile but bind the wrong views.
   */
  public ItemPlaylistDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull LinearLayout contentLayout,
      @NonNull ImageView shareIcon, @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull ErrorStateBinding errorState,
      @NonNull LoadingBinding loadingState, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView tracksRecycler, @NonNull LinearLayout emptyLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.shareIcon = shareIcon;
    this.countText = countText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.headerLayout = headerLayout;
    this.tracksRecycler = tracksRecycler;
    this.emptyLayout = emptyLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
