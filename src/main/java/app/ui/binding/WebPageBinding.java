package app.ui.binding;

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
}
