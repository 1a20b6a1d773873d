package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdContainerBinding implements androidx.viewbinding.ViewBinding {
    public final TextView bodyView;
    public final View ctaView;
    public final ImageView iconView;
    public final View mediaView;
    public final ViewGroup container;
    public final View progressView;
    public final TextView titleView;
    // 0 means the container is a ConstraintLayout, anything else a NativeAdView
    public final int variant;

    public AdContainerBinding(ConstraintLayout layout, ImageView iconImage, TextView titleText, TextView bodyText,
                              ImageView mediaImage, ImageView ctaImage, ProgressBar progressBar) {
        this.variant = 0;
        this.container = layout;
        this.iconView = iconImage;
        this.titleView = titleText;
        this.bodyView = bodyText;
        this.mediaView = mediaImage;
        this.ctaView = ctaImage;
        this.progressView = progressBar;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (NativeAdView) container;
        }
    }
}
