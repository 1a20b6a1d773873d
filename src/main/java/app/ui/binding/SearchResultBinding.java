/*
 * Holds a RelativeLayout root with a search image, a results list and a title text, all set once
 * by the constructor and read through public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final TextView titleView;

    public SearchResultBinding(RelativeLayout rootLayout,
                               ImageView imageSearch,
                               RecyclerView recyclerView,
                               TextView titleText) {
        rootView = rootLayout;
        // imageSearch is stored as imageView; getRoot returns the RelativeLayout.
        this.imageView = imageSearch;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
