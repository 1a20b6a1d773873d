/*
 * Holds a header's title, subtitle and updated texts plus a RecyclerView under a ConstraintLayout
 * root. Two constructors fill the same fields and differ only in the variant they record, 0 or 1.
 * getRoot ignores the variant and returns the root layout either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ArtistHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView updatedView;
    // 0 or 1 depending on which constructor built this binding
    public final int variant;

    public ArtistHeaderBinding(ConstraintLayout rootLayout,
                               RecyclerView recyclerView,
                               TextView titleText,
                               TextView subtitleText,
                               TextView updatedText) {
        variant = 0;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.updatedView = updatedText;
    }

    public ArtistHeaderBinding(ConstraintLayout rootLayout,
                               RecyclerView recyclerView,
                               TextView titleText,
                               TextView subtitleText,
                               TextView updatedText,
                               int classId) {
        // Marks bindings built by this overload with 1, whereas the five-argument constructor
        // records 0.
        variant = 1;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.updatedView = updatedText;
    }

    @Override
    public final View getRoot() {
        // The switch holds only a default case, so every variant returns rootLayout.
        switch (this.variant) {
            default:
                return rootLayout;
        }
    }
}
