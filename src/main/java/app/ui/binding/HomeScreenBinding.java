/*
 * Collects the views of a ConstraintLayout-rooted screen into final public fields: image buttons,
 * several FrameLayout and LinearLayout containers, four RecyclerViews, a search EditText and a
 * ViewPager2. Two fields hold nested bindings, ContainerHolderBinding and ErrorStateBinding,
 * rather than raw views, so their children are reached through those objects. A NativeAdView
 * reference sits beside the ordinary widgets. Nothing here inflates or looks up views: the
 * constructor receives every reference ready-made, and getRoot hands back the root
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.music.player.mega.advertise.view.NativeAdView;

public final class HomeScreenBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView coverImage;

  public final ImageView playButton;

  public final ImageView nextButton;

  public final FrameLayout adContainer;

  public final FrameLayout bannerContainer;

  public final LinearLayout tabsLayout;

  public final FrameLayout contentFrame;

  public final LinearLayout bottomBar;

  /**
   * Nested binding for an included sub-layout; use its own fields to reach the views inside that
   * part of the tree.
   */
  public final ContainerHolderBinding containerHolder;

  public final ConstraintLayout headerLayout;

  /**
   * The field's type is ErrorStateBinding, not a view, so its children are reached through that
   * binding's fields.
   */
  public final ErrorStateBinding slidingPanel;

  public final NativeAdView nativeAdView;

  public final RecyclerView songList;

  public final RecyclerView albumList;

  public final RecyclerView artistList;

  public final RecyclerView playlistList;

  public final EditText searchInput;

  public final LinearLayout emptyState;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final ViewPager2 pager;

  /**
   * The parameter order matches the field order. Many parameters share a type, such as four
   * RecyclerViews and several LinearLayouts, so swapping two arguments still compiles and binds
   * the wrong view.
   */
  public HomeScreenBinding(ConstraintLayout rootView, ImageView coverImage, ImageView playButton,
      ImageView nextButton, FrameLayout adContainer, FrameLayout bannerContainer,
      LinearLayout tabsLayout, FrameLayout contentFrame, LinearLayout bottomBar,
      ContainerHolderBinding containerHolder, ConstraintLayout headerLayout,
      ErrorStateBinding slidingPanel, NativeAdView nativeAdView, RecyclerView songList,
      RecyclerView albumList, RecyclerView artistList, RecyclerView playlistList,
      EditText searchInput, LinearLayout emptyState, LinearLayout sectionOne,
      LinearLayout sectionTwo, ViewPager2 pager) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.tabsLayout = tabsLayout;
    this.contentFrame = contentFrame;
    this.bottomBar = bottomBar;
    this.containerHolder = containerHolder;
    this.headerLayout = headerLayout;
    this.slidingPanel = slidingPanel;
    this.nativeAdView = nativeAdView;
    this.songList = songList;
    this.albumList = albumList;
    this.artistList = artistList;
    this.playlistList = playlistList;
    this.searchInput = searchInput;
    this.emptyState = emptyState;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.pager = pager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
