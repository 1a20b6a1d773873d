package account

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import app.session.SessionStore
import app.ui.binding.PlayerScreenBinding
import com.music.player.mega.page.fragment.user.MeFragment
import com.music.player.mega.page.fragment.ytb.MixLoginDialog
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import online.StandIn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.currentPage
import settings.settleUntil

/** The main screen on the Me tab, with the app pointed at the stand-in server and no session kept from another test. */
internal fun openMe(): MainActivity {
    // Runs before the activity is built, so the activity starts against the test server.
    StandIn.use()
    // Clears any session and cookies a previous test left.
    SessionStore.instance = null
    CookieManager.getInstance().removeAllCookies(null)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<View>(R.id.mix_navi_user).performClick()
    // Navigation settles asynchronously, so wait for the Me page before returning.
    settleUntil { main.currentPage() is MeFragment }
    return main
}

/** The Me page's views. */
internal fun MainActivity.me(): PlayerScreenBinding = (currentPage() as MeFragment).viewBinding()

/**
 * Signs [name] in from the Me page as the user does on the sign-in page: the prompt opens the page, the form's submit
 * sets the session cookie (fetched here, as Robolectric's WebView loads no page), and the music origin's page is then
 * asked with it, which the page's client sees.
 */
internal fun MainActivity.signIn(name: String, email: String) {
    me().sectionBinding.loginButton.performClick()
    settleUntil { currentPage() is MixLoginDialog }
    val web = (currentPage() as MixLoginDialog).binding.webView
    val base = StandIn.use()
    // Checks that the dialog loaded the sign-in page of the same server.
    assertEquals("$base/signin", shadowOf(web).lastLoadedUrl)

    val submit = URL("$base/signin/submit?name=${URLEncoder.encode(name, "UTF-8")}&email=${URLEncoder.encode(email, "UTF-8")}")
        .openConnection() as HttpURLConnection
    // Not following the redirect keeps the 302 and its Set-Cookie readable from the submit answer
    // itself.
    submit.instanceFollowRedirects = false
    assertEquals(302, submit.responseCode)
    // Stores the cookie for the server's origin, because the page request's headers carry none.
    CookieManager.getInstance().setCookie(base, submit.getHeaderField("Set-Cookie"))
    // Robolectric's WebView loads nothing, so the main-page request is handed to the client
    // directly.
    shadowOf(web).webViewClient.shouldInterceptRequest(web, pageRequest("$base/", base))
    settleUntil { currentPage() is MeFragment }
}

/** A main-frame GET of [url] with the headers a WebView sends (the cookie is not among them). */
internal fun pageRequest(url: String, base: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    // There is no Cookie header, so the client has to take the session from CookieManager.
    override fun getRequestHeaders(): Map<String, String> = mapOf(
        "Upgrade-Insecure-Requests" to "1",
        "User-Agent" to "Mozilla/5.0 (Linux; Android 15; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0 Mobile Safari/537.36",
        "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
        "X-Requested-With" to "com.music.player.mega",
        "Sec-Fetch-Site" to "same-origin",
        "Sec-Fetch-Mode" to "navigate",
        "Sec-Fetch-User" to "?1",
        "Sec-Fetch-Dest" to "document",
        "sec-ch-ua" to "\"Chromium\";v=\"131\"",
        "sec-ch-ua-mobile" to "?1",
        "sec-ch-ua-platform" to "\"Android\"",
        "Referer" to "$base/signin",
    )
}

