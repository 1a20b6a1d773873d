/*
 * Signs a user in, then signs out through the dialog opened from the Me page's iconView. It checks
 * that the card returns to the sign-in prompt and the icon hides. It also checks that the
 * SessionStore map and the cookie for StandIn's base address are both gone.
 */
package account

import android.view.View
import android.webkit.CookieManager
import app.session.SessionStore
import com.work.media.tune.player.R
import online.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import settings.settleUntil

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @Test
    fun signingOutThroughItsDialogShowsThePromptAgain() {
        val main = openMe()
        main.signIn("Bo Chen", "bo@example.com")
        settleUntil { main.me().sectionBinding.userNameText.text.toString() == "Bo Chen" }

        main.me().iconView.performClick()
        // getLatestDialog returns the most recently shown dialog, so this relies on the click
        // above having shown the sign-out dialog last.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sign_out).performClick()
        settleUntil { main.me().sectionBinding.viewToLogin.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.me().sectionBinding.viewUserContent.visibility)
        assertEquals(View.GONE, main.me().iconView.visibility)
        assertNull(SessionStore.getLock().loadMap())
        // CookieManager.getCookie returns null when no cookie is stored for that URL.
        assertNull(CookieManager.getInstance().getCookie(StandIn.use()))
    }
}
