/*
 * Holds the views of an ad card: an icon, a title, an image, a description and a native ad view
 * inside a ConstraintLayout root. The constructor stores them as passed, and getRoot returns the
 * outer layout rather than the ad view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.player.mega.advertise.view.NativeAdView;

public final class NativeAdCardBinding implements androidx.viewbinding.ViewBinding {
    public final NativeAdView adView;
    public final TextView descriptionView;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootView;
    public final TextView titleView;

    public NativeAdCardBinding(ConstraintLayout rootLayout,
                               LinearLayout contentLayoutInner,
                               AppCompatImageView iconView,
                               TextView titleText,
                               ImageView adImage,
                               TextView descriptionText,
                               NativeAdView adView) {
        // The NativeAdView type used here comes from the app's advertise package, not the Google
        // Mobile Ads type used in AdContainerBinding.
        rootView = rootLayout;
        contentLayout = contentLayoutInner;
        this.iconView = iconView;
        titleView = titleText;
        imageView = adImage;
        descriptionView = descriptionText;
        this.adView = adView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
