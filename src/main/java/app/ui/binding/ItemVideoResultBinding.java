/*
 * Holds a video result layout under a LinearLayout root: badge, play and thumbnail images; title
 * and duration texts; actions, info and progress LinearLayouts; a RecyclerView; and nested
 * ErrorStateBinding and LoadingBinding objects for the retry and footer states. The class only
 * stores what the constructor receives, and getRoot returns that root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemVideoResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * The retry view is reached through retryState.retryButton, and its root's type depends on
   * retryState.variant.
   */
  @NonNull
  public final ErrorStateBinding retryState;

  @NonNull
  public final LoadingBinding footer;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Arguments are matched by position and several share a type, so the caller's order must match
   * this list exactly.
   */
  public ItemVideoResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull TextView durationText, @NonNull TextView titleText, @NonNull ImageView playIcon,
      @NonNull LinearLayout actionsLayout, @NonNull ErrorStateBinding retryState,
      @NonNull LoadingBinding footer, @NonNull LinearLayout infoLayout,
      @NonNull RecyclerView recycler, @NonNull LinearLayout progressLayout,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.durationText = durationText;
    this.titleText = titleText;
    this.playIcon = playIcon;
    this.actionsLayout = actionsLayout;
    this.retryState = retryState;
    this.footer = footer;
    this.infoLayout = infoLayout;
    this.recycler = recycler;
    this.progressLayout = progressLayout;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
