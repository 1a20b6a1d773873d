/*
 * Holds the views of an item layout that carries a native ad: a thumbnail image, a title text, a
 * related RecyclerView and a NativeAdView, all under a ConstraintLayout root that getRoot returns.
 * It has no lookup method.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.music.player.mega.advertise.view.NativeAdView;

public final class ItemAdSongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView songTitleText;

  @NonNull
  public final RecyclerView relatedRecycler;

  /**
   * Fields take the arguments as given; nothing is found or validated here, so the caller must
   * locate each view first.
   */
  public ItemAdSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnailImage, @NonNull NativeAdView nativeAdView,
      @NonNull TextView songTitleText, @NonNull RecyclerView relatedRecycler) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.nativeAdView = nativeAdView;
    this.songTitleText = songTitleText;
    this.relatedRecycler = relatedRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
