/*
 * Robolectric tests of the Me page's account card before and after sign-in, and of the login
 * dialog refusing a page with no session cookie. The first test drives main.signIn, then checks
 * both the card views and what SessionStore persisted. The second hands one request straight to
 * the WebView's client through Robolectric's shadow, then checks that neither the destination nor
 * the store changed.
 */
package account

import android.view.View
import app.session.SessionStore
import com.music.player.mega.page.fragment.ytb.MixLoginDialog
import com.work.media.tune.player.R
import online.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.currentPage
import settings.settleUntil

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signedOutMeShowsThePromptAndSigningInShowsTheAccount() {
        val main = openMe()
        val card = main.me().sectionBinding
        assertEquals(View.VISIBLE, card.viewToLogin.visibility)
        assertEquals(View.GONE, card.viewUserContent.visibility)
        // While signed out, the label holds two-digit groups separated by colons, with an optional
        // third group.
        assertTrue(main.me().label.text.matches(Regex("\\d\\d:\\d\\d(:\\d\\d)?")))

        main.signIn("Ann Lee", "ann@example.com")
        settleUntil { main.me().sectionBinding.userNameText.text.toString() == "Ann Lee" }
        val signedIn = main.me().sectionBinding
        assertEquals("ann@example.com", signedIn.userEmailText.text.toString())
        assertEquals(View.GONE, signedIn.viewToLogin.visibility)
        assertEquals(View.VISIBLE, signedIn.userAvatar.visibility)
        val store = SessionStore.getLock()
        // loadMap gives the stored header map, and its Cookie entry must begin with the SAPISID
        // pair.
        assertTrue(store.loadMap()!!.getValue("Cookie").startsWith("SAPISID="))
        assertEquals("Ann Lee", store.storage.decodeString(SessionStore.KEY_NAME))
        assertTrue(store.storage.decodeString(SessionStore.KEY_AVATAR)!!.contains("/thumb/"))
    }

    @Test
    fun aPageAskedWithoutTheSessionCookieSignsNobodyIn() {
        val main = openMe()
        main.me().sectionBinding.loginButton.performClick()
        settleUntil { main.currentPage() is MixLoginDialog }
        val web = (main.currentPage() as MixLoginDialog).binding.webView
        val base = StandIn.use()

        // The request goes to shouldInterceptRequest directly, with no page load. pageRequest
        // builds it for the base address from StandIn.use().
        shadowOf(web).webViewClient.shouldInterceptRequest(web, pageRequest("$base/signin", base))
        // With a condition that is already true, this call is kept only for the settling
        // settleUntil does before it returns.
        settleUntil { true }
        // Staying on the login destination and an empty store together show that nobody was signed
        // in.
        assertEquals(R.id.mix_navi_ytb_login, main.dispatcher().currentDestination?.id)
        assertNull(SessionStore.getLock().loadMap())
    }
}
