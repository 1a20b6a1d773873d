/*
 * Holds the views of a screen with a header, a search icon, title texts, a divider, a tab strip
 * and a ViewPager2 under a LinearLayout root, all assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class HomeTabsBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final LinearLayout headerLayout;
    public final View divider;
    public final ViewPager2 pager;
    public final LinearLayout rootView;
    public final LinearLayout tabLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    public HomeTabsBinding(LinearLayout contentLayout,
                           ImageView imageSearch,
                           TextView titleText,
                           TextView subtitleText,
                           LinearLayout titleLayout,
                           View divider,
                           LinearLayout tabsLayout,
                           LinearLayout contentLayoutInner,
                           ViewPager2 viewPager) {
        // The first argument, named contentLayout, becomes rootView; the contentLayout field
        // instead takes the eighth argument, contentLayoutInner.
        rootView = contentLayout;
        this.imageView = imageSearch;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        // titleLayout is stored as headerLayout and tabsLayout as tabLayout.
        this.headerLayout = titleLayout;
        this.divider = divider;
        this.tabLayout = tabsLayout;
        this.contentLayout = contentLayoutInner;
        this.pager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
