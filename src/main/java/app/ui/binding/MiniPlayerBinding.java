/*
 * One class stands for two layout variants: the first constructor records a ConstraintLayout root
 * and sets kind to 0, the second records a RelativeLayout root and sets kind to 1. Both
 * constructors fill the same six fields, but in different parameter orders, so callers must match
 * the order of the constructor they pick. getRoot uses kind to cast the shared container back to
 * its concrete type. The static bind builds only the ConstraintLayout variant from an existing
 * view tree.
 */
package app.ui.binding;

import com.work.media.tune.player.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MiniPlayerBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup container;

  public final TextView titleText;

  public final ImageView coverImage;

  public final ImageView playButton;

  public final TextView artistText;

  public final ImageView closeButton;

  // Layout variant: 0 has a ConstraintLayout root, 1 a RelativeLayout root.
  public final int kind;

  public MiniPlayerBinding(ConstraintLayout container, ImageView coverImage, ImageView playButton,
      ImageView closeButton, TextView titleText, TextView artistText) {
    this.kind = 0;
    this.container = container;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.artistText = artistText;}

  public MiniPlayerBinding(RelativeLayout container, TextView titleText, ImageView coverImage,
      ImageView playButton, TextView artistText, ImageView closeButton) {
    this.kind = 1;
    this.container = container;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.artistText = artistText;
    this.closeButton = closeButton;}

  @Override
  public final View getRoot() {
    // kind is fixed by whichever constructor ran, so the cast always matches the stored container
    // type.
    switch (kind) {
      case 0:
        return (ConstraintLayout) container;
      default:
        return (RelativeLayout) container;
    }
  }

  /** Binds item_live_grid_item (variant 0): cover, download button, menu button, name, subtitle. */
  public static MiniPlayerBinding bind(View rootView) {
    // id tracks the lookup in progress, so the thrown message names the first absent view.
    int id = R.id.avatar;
    ImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download != null) {
        id = R.id.menu;
        ImageView menu = ViewBindings.findChildViewById(rootView, id);
        if (menu != null) {
          id = R.id.name;
          TextView name = ViewBindings.findChildViewById(rootView, id);
          if (name != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              // By argument position, avatar becomes coverImage, download becomes playButton, menu
              // becomes closeButton, name becomes titleText and subtitle becomes artistText.
              return new MiniPlayerBinding((ConstraintLayout) rootView, avatar, download, menu, name, subtitle);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
