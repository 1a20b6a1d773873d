/*
 * Binds the fragment_mix_search_tab layout: a FrameLayout root holding a loading panel, an error
 * panel and a RecyclerView. inflate builds the view tree and passes it to bind. bind looks the
 * three children up in order and wraps the two panels in their own bindings before building this
 * one. A missing child makes bind throw a NullPointerException naming the id last tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.work.media.tune.player.R;

public final class ExploreBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView listView;
    public final LoadingBinding headerBinding;
    public final ErrorStateBinding contentBinding;
    public final FrameLayout rootView;

    public ExploreBinding(FrameLayout rootLayout,
                          LoadingBinding headerView,
                          ErrorStateBinding contentView,
                          RecyclerView listExplore) {
        rootView = rootLayout;
        this.headerBinding = headerView;
        this.contentBinding = contentView;
        this.listView = listExplore;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params; the view is
        // added by hand only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_mix_search_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExploreBinding bind(View rootView) {
        int id = R.id.loading;
        View loading = ViewBindings.findChildViewById(rootView, id);
        if (loading != null) {
            // The nested bind runs before load_error is looked up and can throw its own
            // NullPointerException first.
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);
            id = R.id.load_error;
            View loadError = ViewBindings.findChildViewById(rootView, id);
            if (loadError != null) {
                ErrorStateBinding errorBinding = ErrorStateBinding.bind(loadError);
                id = R.id.rv;
                RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                if (list != null) {
                    return new ExploreBinding((FrameLayout) rootView, loadingBinding, errorBinding, list);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
