/*
 * Holds the views of a native ad layout: advertiser, body, call-to-action and headline texts, plus
 * a NativeAdView, all under a ConstraintLayout root that getRoot returns. There is no bind or
 * inflate method here, so a caller must locate each view and pass it to the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.player.mega.advertise.view.NativeAdView;

public final class CacheError implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView adHeadline;

  /**
   * Assigns each argument to its field of the same name; nothing is looked up or checked for null
   * here.
   */
  public CacheError(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull NativeAdView nativeAdView, @NonNull TextView adHeadline) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.nativeAdView = nativeAdView;
    this.adHeadline = adHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
