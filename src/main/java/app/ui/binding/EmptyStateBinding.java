/*
 * Holds a FrameLayout root with two text views, returned unchanged through the fields and getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public EmptyStateBinding(FrameLayout container,
                             TextView emptyText,
                             TextView messageText) {
        root = container;
        // emptyText becomes titleView and messageText becomes subtitleView, following argument
        // order.
        this.titleView = emptyText;
        this.subtitleView = messageText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
