/*
 * Holds the views of a detail screen under a LinearLayout root: image and text views, several card
 * layouts and a RecyclerView, all set once in the constructor. Most parameter names differ from
 * the field they fill, so arguments must be matched by position. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoDetailBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView badgeIcon;
    public final ConstraintLayout cardLayout;
    public final TextView countView;
    public final TextView durationView;
    public final ConstraintLayout panelLayout;
    public final ImageView coverView;
    public final LinearLayout rowFive;
    public final LinearLayout rowFour;
    public final LinearLayout rowOne;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView listView;
    public final TextView infoView;
    public final TextView footerView;
    public final TextView artistView;
    public final ImageView shareIcon;
    public final ImageView playIcon;
    public final TextView ratingView;
    public final ImageView menuIcon;

    /**
     * Takes one argument for each of the 23 fields and stores it without checks, so a null
     * argument leaves that field null.
     */
    public VideoDetailBinding(LinearLayout rootLayout,
                              ImageView imageAvatar,
                              TextView titleText,
                              TextView subtitleText,
                              ImageView coverImage,
                              ImageView videoIcon,
                              TextView textAction,
                              TextView textSelect,
                              ImageView iconSelect,
                              LinearLayout cardInfo,
                              LinearLayout cardStats,
                              ConstraintLayout cardActions,
                              LinearLayout cardFeatures,
                              ImageView iconDuration,
                              ConstraintLayout cardStorage,
                              TextView textRate,
                              TextView textType,
                              LinearLayout cardProgress,
                              RecyclerView recyclerView,
                              LinearLayout cardSupport,
                              TextView textSize,
                              ImageView iconEq,
                              TextView textEq) {
        rootView = rootLayout;
        // imageAvatar becomes iconView, videoIcon playIcon, textAction durationView, textSelect
        // artistView and iconSelect menuIcon.
        iconView = imageAvatar;
        titleView = titleText;
        subtitleView = subtitleText;
        coverView = coverImage;
        playIcon = videoIcon;
        durationView = textAction;
        artistView = textSelect;
        menuIcon = iconSelect;
        // The card layouts spread over several fields: cardInfo, cardStats, cardFeatures,
        // cardProgress and cardSupport become rowOne to rowFive, while cardActions becomes
        // cardLayout and cardStorage panelLayout.
        rowOne = cardInfo;
        rowTwo = cardStats;
        cardLayout = cardActions;
        rowThree = cardFeatures;
        // iconDuration becomes badgeIcon, textRate infoView and textType ratingView.
        badgeIcon = iconDuration;
        panelLayout = cardStorage;
        infoView = textRate;
        ratingView = textType;
        rowFour = cardProgress;
        // recyclerView becomes listView; textSize, iconEq and textEq become countView, shareIcon
        // and footerView.
        listView = recyclerView;
        rowFive = cardSupport;
        countView = textSize;
        shareIcon = iconEq;
        footerView = textEq;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
