package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

public final class PlayerControlsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatTextView totalTimeText;

  @NonNull
  public final ImageView lyricsButton;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final AppCompatImageView queueButton;

  @NonNull
  public final AppCompatImageView minimizeButton;

  @NonNull
  public final AppCompatImageView volumeButton;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final ImageView equalizerButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatImageView castButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView backgroundImage;

  public PlayerControlsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shuffleButton, @NonNull ImageView previousButton,
      @NonNull AppCompatImageView playPauseButton, @NonNull ImageView repeatButton,
      @NonNull ImageView moreButton, @NonNull LinearLayout controlsLayout,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout playerContainer,
      @NonNull AppCompatTextView currentTimeText, @NonNull AppCompatTextView totalTimeText,
      @NonNull ImageView lyricsButton, @NonNull ImageView albumArt, @NonNull TextView artistText,
      @NonNull AppCompatImageView queueButton, @NonNull AppCompatImageView minimizeButton,
      @NonNull AppCompatImageView volumeButton, @NonNull AppCompatImageView favoriteButton,
      @NonNull ImageView equalizerButton, @NonNull AppCompatImageView closeButton,
      @NonNull ImageView nextButton, @NonNull SeekBar progressBar,
      @NonNull AppCompatImageView castButton, @NonNull TextView subtitleText,
      @NonNull PlayerView playerView, @NonNull TextView titleText,
      @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.shuffleButton = shuffleButton;
    this.previousButton = previousButton;
    this.playPauseButton = playPauseButton;
    this.repeatButton = repeatButton;
    this.moreButton = moreButton;
    this.controlsLayout = controlsLayout;
    this.adContainer = adContainer;
    this.playerContainer = playerContainer;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.lyricsButton = lyricsButton;
    this.albumArt = albumArt;
    this.artistText = artistText;
    this.queueButton = queueButton;
    this.minimizeButton = minimizeButton;
    this.volumeButton = volumeButton;
    this.favoriteButton = favoriteButton;
    this.equalizerButton = equalizerButton;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.castButton = castButton;
    this.subtitleText = subtitleText;
    this.playerView = playerView;
    this.titleText = titleText;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
