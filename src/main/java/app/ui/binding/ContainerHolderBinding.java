/*
 * Wraps one container view with a variant number taken straight from the caller, and that number
 * decides how getRoot casts the container.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerHolderBinding implements androidx.viewbinding.ViewBinding {
    // 0 means the container is a ConstraintLayout, anything else a FrameLayout
    public final int variant;
    public final ViewGroup container;

    public ContainerHolderBinding(ViewGroup containerView, int classId) {
        variant = classId;
        container = containerView;
    }

    @Override
    public final View getRoot() {
        // The caller must pair variant 0 with a ConstraintLayout and any other value with a
        // FrameLayout, or this cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (FrameLayout) container;
        }
    }
}
