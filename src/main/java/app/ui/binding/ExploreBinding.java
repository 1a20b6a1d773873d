package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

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
}
