package youtube

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.music.player.mega.page.fragment.ytb.MixLoginDialog

/** The sign-in page's WebChromeClient ([kind] 0): shows the loading progress until the page is loaded. */
class WebChromeHandler(private val page: MixLoginDialog, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress can arrive after the dialog's view is gone, so binding is read only while it is
        // attached.
        if (!page.isAdded || page.view == null) return
        val bar = page.binding.progressBar
        bar.progress = newProgress
        // Hidden at 100, and shown again if a new load starts.
        bar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
