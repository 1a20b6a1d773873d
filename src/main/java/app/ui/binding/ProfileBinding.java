package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProfileBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final LoadingBinding loadingBinding;
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final ErrorStateBinding tabBinding;
    public final ImageView avatarView;
    public final TextView titleView;

    public ProfileBinding(ConstraintLayout rootLayout,
                          ImageView imageBack,
                          ErrorStateBinding tabLayout,
                          LoadingBinding profileDescription,
                          RecyclerView recyclerView,
                          ImageView imageThumb,
                          TextView titleText) {
        rootView = rootLayout;
        this.imageView = imageBack;
        this.tabBinding = tabLayout;
        this.loadingBinding = profileDescription;
        this.recyclerView = recyclerView;
        this.avatarView = imageThumb;
        this.titleView = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
