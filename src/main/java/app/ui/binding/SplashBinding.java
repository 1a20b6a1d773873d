package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
}
