/*
 * Holds the views of a ConstraintLayout-rooted song row: a content LinearLayout, an
 * AppCompatImageView thumbnail, title and subtitle TextViews and a menu icon. All of them are
 * passed to the constructor and kept in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SongItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout contentLayout;

  public final AppCompatImageView thumbnailImage;

  public final TextView titleText;

  public final ImageView menuIcon;

  public final TextView subtitleText;

  /**
   * menuIcon sits between the title and subtitle parameters, so pass the arguments in exactly this
   * order.
   */
  public SongItemBinding(ConstraintLayout rootView, LinearLayout contentLayout,
      AppCompatImageView thumbnailImage, TextView titleText, ImageView menuIcon,
      TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.menuIcon = menuIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
