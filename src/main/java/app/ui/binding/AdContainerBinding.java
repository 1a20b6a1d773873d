/*
 * Gathers the views of a bar with a cover image, a title, a subtitle, two image buttons and a
 * progress bar, so callers reach them as fields. bind finds each child by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. When all six are present it
 * passes them to the single constructor. That constructor fixes variant at 0, so getRoot hands
 * back the container as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.work.media.tune.player.R;

public final class AdContainerBinding implements androidx.viewbinding.ViewBinding {
    public final TextView bodyView;
    /**
     * Typed as plain View, though bind fills it with the mini_play ImageView; mediaView likewise
     * gets the mini_next ImageView.
     */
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
        // Set to 0 no matter what is passed, so getRoot takes its ConstraintLayout case for every
        // binding made by this constructor.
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

    /** Binds the mini player bar (layout_mini_player). */
    public static AdContainerBinding bind(View rootView) {
        // id is reassigned before each lookup, so it names the view that failed; e.g. if
        // mini_cover and mini_title resolve but mini_subtitle does not, the exception reports
        // R.id.mini_subtitle.
        int id = R.id.mini_cover;
        ImageView cover = ViewBindings.findChildViewById(rootView, id);
        // rootView itself must be a ConstraintLayout, since the successful path casts it and would
        // otherwise throw ClassCastException.
        if (cover != null) {
            id = R.id.mini_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.mini_subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.mini_play;
                    ImageView play = ViewBindings.findChildViewById(rootView, id);
                    if (play != null) {
                        id = R.id.mini_next;
                        ImageView next = ViewBindings.findChildViewById(rootView, id);
                        if (next != null) {
                            id = R.id.mini_progress;
                            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                            if (progress != null) {
                                // The bar's clicks (MainActivityObserver): the media view skips to the next song, the call-to-action plays or pauses.
                                return new AdContainerBinding((ConstraintLayout) rootView, cover, title, subtitle, next, play, progress);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
