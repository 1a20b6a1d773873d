/*
 * Holds a ConstraintLayout root with many text views, a FrameLayout and a nested
 * FragmentAccountBinding, all set once by the constructor. Parameter names do not line up with
 * field names, so each argument's position decides which field it lands in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerScreenBinding implements androidx.viewbinding.ViewBinding {
    public final TextView actionView;
    public final FragmentAccountBinding sectionBinding;
    public final TextView badgeView;
    public final FrameLayout container;
    public final TextView countView;
    public final TextView iconView;
    public final TextView infoView;
    public final TextView label;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    public PlayerScreenBinding(ConstraintLayout rootLayout,
                               TextView textAction,
                               TextView infoText,
                               FragmentAccountBinding sectionFollow,
                               FrameLayout followContainer,
                               TextView statusText,
                               TextView titleText,
                               TextView subtitleText,
                               TextView badgeText,
                               TextView durationText,
                               TextView iconText,
                               TextView countText) {
        rootView = rootLayout;
        // textAction goes to titleView and infoText to subtitleView.
        titleView = textAction;
        subtitleView = infoText;
        sectionBinding = sectionFollow;
        container = followContainer;
        // statusText becomes label, titleText becomes actionView and subtitleText becomes
        // timeView.
        label = statusText;
        actionView = titleText;
        timeView = subtitleText;
        // badgeText, durationText, iconText and countText fill infoView, countView, iconView and
        // badgeView, in that order.
        infoView = badgeText;
        countView = durationText;
        iconView = iconText;
        badgeView = countText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
