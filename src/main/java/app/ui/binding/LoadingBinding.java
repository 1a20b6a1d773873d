/*
 * Wraps a ConstraintLayout root with a variant number. bind passes R.id.loading and the root to
 * vD.IP63 and requires a non-null result, but keeps only the root, recording variant 0. getRoot
 * returns the root for any variant.
 */
package app.ui.binding;

import strings.StringDecoder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.work.media.tune.player.R;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;

    public LoadingBinding(ConstraintLayout rootView, int classId) {
        variant = classId;
        rootLayout = rootView;
    }

    public static LoadingBinding bind(View rootView) {
        // The result is cast to LottieAnimationView before the null check, so a non-null result of
        // another type throws ClassCastException here.
        LottieAnimationView loadingView = (LottieAnimationView) com.facebook.appevents.vD.IP63(R.id.loading, rootView);
        if (loadingView != null) {
            return new LoadingBinding((ConstraintLayout) rootView, 0);
        }
        String missingId = rootView.getResources().getResourceName(R.id.loading);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            default:
                return rootLayout;
        }
    }
}
