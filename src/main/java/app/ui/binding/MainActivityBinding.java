/*
 * Binds the main activity layout: inflate creates the activity_main view tree without a parent and
 * passes it to bind, which looks up six children in a fixed order and packs them into one object.
 * The lookups are nested, so each runs only after the previous one succeeded, and the first
 * missing view stops the chain with a NullPointerException naming its id. The mini_player child is
 * not stored as a raw view; it is passed through AdContainerBinding.bind, and the result goes into
 * the navigationBinding field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.work.media.tune.player.R;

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

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root receives no layout params from a
    // parent, so the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static MainActivityBinding bind(View rootView) {
    int id = R.id.logo;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if (logo != null) {
      id = R.id.fragment_container;
      FrameLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home != null) {
        id = R.id.search_container;
        FrameLayout search = ViewBindings.findChildViewById(rootView, id);
        if (search != null) {
          id = R.id.bottom_navigation;
          BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
          if (navigation != null) {
            id = R.id.mini_player;
            View miniPlayer = ViewBindings.findChildViewById(rootView, id);
            if (miniPlayer != null) {
              // This nested bind runs before overlay is looked up, so anything it throws happens
              // ahead of the overlay check.
              AdContainerBinding miniPlayerBinding = AdContainerBinding.bind(miniPlayer);
              id = R.id.overlay;
              View overlay = ViewBindings.findChildViewById(rootView, id);
              if (overlay != null) {
                // The root cast requires the top view of activity_main to be a ConstraintLayout.
                return new MainActivityBinding((ConstraintLayout) rootView, logo, home, search, navigation,
                    miniPlayerBinding, overlay);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
