/*
 * Binds the layout_splash view: a FrameLayout root holding a container frame and an image. inflate
 * builds the tree and passes it to bind. bind checks splash_container and then splash_image and
 * throws a NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.work.media.tune.player.R;

public final class SplashBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final FrameLayout root;

    public SplashBinding(FrameLayout rootLayout, FrameLayout container, ImageView imageSplash) {
        root = rootLayout;
        this.frameLayout = container;
        this.imageView = imageSplash;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a parent and is left for
        // the caller to attach.
        return bind(inflater.inflate(R.layout.layout_splash, null, false));
    }

    public static SplashBinding bind(View rootView) {
        int id = R.id.splash_container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.splash_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                return new SplashBinding((FrameLayout) rootView, container, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
