/*
 * Sends connectivity broadcasts to a running MainActivity, first with the default active network
 * and then with none. It checks that only the second shows NetErrorDialog and that the dialog's ok
 * button closes it.
 */
package settings

import android.content.Intent
import android.net.ConnectivityManager
import app.ui.dialog.NetErrorDialog
import com.music.player.mega.page.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    @Test
    fun losingTheConnectionShowsTheNetworkErrorDialog() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { true }

        // A change while online says nothing
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settleUntil { true }
        // getShownDialogs covers every dialog shown so far, not only the latest.
        assertFalse(ShadowDialog.getShownDialogs().any { it is NetErrorDialog })

        // A null active network info is how the shadow reports being offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as NetErrorDialog
        assertTrue(dialog.isShowing)

        dialog.binding.ok.performClick()
        // ok dismisses the dialog at once, without waiting on the looper.
        assertFalse(dialog.isShowing)
    }
}
