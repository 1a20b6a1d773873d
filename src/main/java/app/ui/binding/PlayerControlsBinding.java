/*
 * Bundles the views of a ConstraintLayout-rooted player layout: cover and avatar images, four
 * TextViews, a ProgressBar and an action icon. A numeric kind is stored, but getRoot ignores it
 * and returns the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerControlsBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView coverImage;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final TextView artistText;

  public final TextView durationText;

  public final TextView timeText;

  public final ProgressBar progressBar;

  public final ImageView actionIcon;

  // Layout variant tag; every variant shares the same root.
  public final int kind;

  /**
   * kind is taken as given, with no range check. The four TextView parameters sit side by side, so
   * their order must match the fields: title, artist, duration, time.
   */
  public PlayerControlsBinding(ConstraintLayout rootLayout, ImageView coverImage,
      ImageView avatarImage, TextView titleText, TextView artistText, TextView durationText,
      TextView timeText, ProgressBar progressBar, ImageView actionIcon, int kind) {
    this.kind = kind;
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.progressBar = progressBar;
    this.actionIcon = actionIcon;}

  @Override
  public final View getRoot() {
    switch (kind) {
      default:
        return rootLayout;
    }
  }
}
