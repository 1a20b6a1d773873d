/*
 * Holds a settings screen's views under a LinearLayout root: title and subtitle texts, an icon, a
 * checkbox, eight row layouts and three more texts. The constructor copies each argument into one
 * field and getRoot returns the root, so argument order is the only link between a row and its
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SettingsRowsBinding implements androidx.viewbinding.ViewBinding {
    public final CheckBox checkBox;
    public final TextView footerView;
    public final ImageView iconView;
    public final TextView labelView;
    public final LinearLayout rowEight;
    public final LinearLayout rowFive;
    public final LinearLayout rowFour;
    public final LinearLayout rowOne;
    public final LinearLayout rowSeven;
    public final LinearLayout rowSix;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public SettingsRowsBinding(LinearLayout rootLayout,
                               TextView titleText,
                               TextView subtitleText,
                               ImageView iconView,
                               CheckBox checkBox,
                               LinearLayout rowAppName,
                               LinearLayout rowAppVersion,
                               LinearLayout rowConsent,
                               LinearLayout rowPrivacy,
                               LinearLayout rowPremium,
                               LinearLayout rowRate,
                               LinearLayout rowShare,
                               LinearLayout rowFeedback,
                               TextView labelText,
                               TextView valueText,
                               TextView footerText) {
        rootView = rootLayout;
        titleView = titleText;
        subtitleView = subtitleText;
        this.iconView = iconView;
        this.checkBox = checkBox;
        // The eight rows are numbered in argument order: app name is rowOne, app version rowTwo,
        // consent rowThree, privacy rowFour, premium rowFive, rate rowSix, share rowSeven and
        // feedback rowEight.
        rowOne = rowAppName;
        rowTwo = rowAppVersion;
        rowThree = rowConsent;
        rowFour = rowPrivacy;
        rowFive = rowPremium;
        rowSix = rowRate;
        rowSeven = rowShare;
        rowEight = rowFeedback;
        // labelText, valueText and footerText become labelView, valueView and footerView, after
        // the rows.
        labelView = labelText;
        valueView = valueText;
        footerView = footerText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
