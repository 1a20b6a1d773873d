/*
 * Holds a ScrollView root and the text view inside it, stored as passed; getRoot returns the
 * ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public final class TermsBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView rootView;
    public final TextView textView;

    public TermsBinding(ScrollView rootLayout,
                        TextView contentText) {
        rootView = rootLayout;
        this.textView = contentText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
