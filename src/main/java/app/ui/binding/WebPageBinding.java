/*
 * Binds a ConstraintLayout holding a progress bar and a WebView. bind finds progress_web and then
 * web_page under the root and throws a NullPointerException naming the first id not found.
 * Otherwise it builds the binding, whose getRoot returns the root layout.
 */
package app.ui.binding;

import com.work.media.tune.player.R;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebPageBinding(ConstraintLayout rootLayout,
                          ProgressBar progressWeb,
                          WebView webPage) {
        rootView = rootLayout;
        this.progressBar = progressWeb;
        this.webView = webPage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WebPageBinding bind(View rootView) {
        // id is reassigned before each lookup; if progress_web resolves but web_page does not, the
        // message names R.id.web_page.
        int id = R.id.progress_web;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
            id = R.id.web_page;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web != null) {
                return new WebPageBinding((ConstraintLayout) rootView, progress, web);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
