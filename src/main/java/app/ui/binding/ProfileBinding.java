/*
 * Binds the fragment_live layout: a ConstraintLayout root with two images, a list, a title and
 * nested error and loading panels. inflate builds the tree and hands it to bind. bind looks up six
 * children in a fixed order and wraps the two panels in their own bindings. It throws a
 * NullPointerException naming the id in progress when a lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.work.media.tune.player.R;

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

    /** The live page (fragment_live). */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is attached by hand when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileBinding bind(View rootView) {
        // id is updated before every lookup so the message reports the failing view; e.g. with
        // search and load_error found but loading absent, it names R.id.loading.
        int id = R.id.search;
        ImageView search = ViewBindings.findChildViewById(rootView, id);
        if (search != null) {
            id = R.id.load_error;
            View loadError = ViewBindings.findChildViewById(rootView, id);
            if (loadError != null) {
                ErrorStateBinding errorBinding = ErrorStateBinding.bind(loadError);
                id = R.id.loading;
                View loading = ViewBindings.findChildViewById(rootView, id);
                if (loading != null) {
                    // LoadingBinding.bind runs before rv is looked up and throws its own
                    // NullPointerException when its check of R.id.loading inside that panel fails.
                    LoadingBinding loadingBinding = LoadingBinding.bind(loading);
                    id = R.id.rv;
                    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                    if (list != null) {
                        id = R.id.scan;
                        ImageView scan = ViewBindings.findChildViewById(rootView, id);
                        if (scan != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // Positions decide the fields: search becomes imageView, the error
                                // panel tabBinding and scan avatarView; rootView must be a
                                // ConstraintLayout for the cast to succeed.
                                return new ProfileBinding((ConstraintLayout) rootView, search, errorBinding,
                                        loadingBinding, list, scan, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
