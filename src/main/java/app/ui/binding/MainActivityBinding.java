package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView logoImage;

  public final FrameLayout homeContainer;

  public final FrameLayout searchContainer;

  public final BottomNavigationView bottomNavigation;

  public final AdContainerBinding navigationBinding;

  public final View overlayView;

  public MainActivityBinding(ConstraintLayout rootView, ImageView logoImage,
      FrameLayout homeContainer, FrameLayout searchContainer,
      BottomNavigationView bottomNavigation, AdContainerBinding navigationBinding,
      View overlayView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.homeContainer = homeContainer;
    this.searchContainer = searchContainer;
    this.bottomNavigation = bottomNavigation;
    this.navigationBinding = navigationBinding;
    this.overlayView = overlayView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
