/*
 * Holds a FrameLayout root with a RecyclerView and a title text view, stored as passed and exposed
 * through fields and getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public PlaylistBinding(FrameLayout rootLayout,
                           RecyclerView recyclerView,
                           TextView titleText) {
        // getRoot returns this FrameLayout, not the list inside it.
        rootView = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
