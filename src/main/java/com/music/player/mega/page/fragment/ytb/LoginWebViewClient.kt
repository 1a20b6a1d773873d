package com.music.player.mega.page.fragment.ytb

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.session.SessionStore
import com.music.player.mega.http.MixTuneJsonUtils

/**
 * The sign-in page's WebViewClient ([kind] 1). Once the page asks the music
 * site with a session cookie, the user is signed in: that request's headers and the cookie are saved in the
 * [SessionStore], the session state is synced and the page closes (once: [MixLoginDialog.loginHandled]).
 */
class LoginWebViewClient(private val page: MixLoginDialog, private val kind: Int) : WebViewClient() {

    /**
     * WebView calls this off the main thread, hence the post below; returning null lets every
     * request load as usual.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        // Only requests to the music site are checked for the cookie.
        if (url.startsWith(MixTuneJsonUtils.defaultValuePrefix())) {
            val cookie = CookieManager.getInstance().getCookie(url)
            if (!cookie.isNullOrEmpty() && cookie.contains(SESSION_COOKIE)) {
                // Copied into a LinkedHashMap so the cookie can be added while the request's
                // header order is kept.
                val headers = LinkedHashMap(request.requestHeaders)
                headers[COOKIE_HEADER] = cookie
                // Several requests may post before the first runs, which is why [onSignedIn]
                // checks loginHandled.
                view.post { onSignedIn(headers) }
            }
        }
        return null
    }

    private fun onSignedIn(headers: Map<String, String>) {
        // Already handled, or the page is gone: nothing more is saved.
        if (page.loginHandled || !page.isAdded) return
        // Set before saving, so a second posted call stops at the check above.
        page.loginHandled = true
        val store = SessionStore.getLock()
        // The headers are saved before the sync, so the sync reads the new session.
        store.saveMap(headers)
        store.syncState()
        page.goBack()
    }

    companion object {
        /** The cookie the music site sets for a signed-in user. */
        const val SESSION_COOKIE = "SAPISID"
        const val COOKIE_HEADER = "Cookie"
    }
}
