/*
 * Gives typed access to the player screen's views: transport buttons, time texts, a seek bar, a
 * media3 PlayerView, ad and player containers, and artwork. inflate builds the fragment_player
 * layout and hands its root to bind. bind looks up twenty-six ids with findViewById, passes them
 * to the constructor in parameter order, and then fills the two mutable fields. Those two fields
 * stay null on an instance built by the constructor alone and are filled only when bind runs.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.work.media.tune.player.R;

/**
 * Every final view field refers to a view in one inflated tree, so a binding is tied to that tree
 * and a new tree needs a fresh call to bind.
 */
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

  /** The play/pause button of the player screen (set by {@link #bind}). */
  public ImageView playButton;

  /** The veil over a video while it loads (set by {@link #bind}). */
  public View overlayView;

  /**
   * Assignment is by position, so reordering these parameters without reordering the arguments in
   * bind would silently swap views of the same type, such as two ImageView buttons.
   */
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

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies its LayoutParams; the manual addView then attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    // Unlike the other bind methods, nothing here checks for null: findViewById returns null for
    // an id that is absent under rootView, and that null goes straight into the field. Each result
    // is cast to its parameter's type through findViewById's generic return, so a view of another
    // type throws ClassCastException, as does a root that is not a ConstraintLayout.
    PlayerControlsBinding2 binding = new PlayerControlsBinding2((ConstraintLayout) rootView,
        rootView.findViewById(R.id.shuffle_button), rootView.findViewById(R.id.previous_button),
        rootView.findViewById(R.id.play_pause_button), rootView.findViewById(R.id.repeat_button),
        rootView.findViewById(R.id.more_button), rootView.findViewById(R.id.controls_layout),
        rootView.findViewById(R.id.ad_container), rootView.findViewById(R.id.player_container),
        rootView.findViewById(R.id.current_time_text), rootView.findViewById(R.id.total_time_text),
        rootView.findViewById(R.id.lyrics_button), rootView.findViewById(R.id.album_art),
        rootView.findViewById(R.id.artist_text), rootView.findViewById(R.id.queue_button),
        rootView.findViewById(R.id.minimize_button), rootView.findViewById(R.id.volume_button),
        rootView.findViewById(R.id.favorite_button), rootView.findViewById(R.id.equalizer_button),
        rootView.findViewById(R.id.close_button), rootView.findViewById(R.id.next_button),
        rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.cast_button),
        rootView.findViewById(R.id.subtitle_text), rootView.findViewById(R.id.player_view),
        rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.background_image));
    // These are set after construction because they are not constructor parameters; as with the
    // other fields, a missing id leaves them null.
    binding.playButton = rootView.findViewById(R.id.play_button);
    binding.overlayView = rootView.findViewById(R.id.overlay_view);
    return binding;
  }
}
