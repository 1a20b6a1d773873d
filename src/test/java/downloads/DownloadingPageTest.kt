/*
 * UI tests of the download screens in MainActivity. The first test holds a download stalled at 30
 * 000 bytes and navigates from the download page through its header to the downloading page. It
 * finds the row in the tab whose tabType is 0, deletes it through DeleteDownloadDialog, and checks
 * that the row is reset and the file removed. The second test shows a ConfirmDialog, recreates the
 * activity, and expects no dialog afterwards.
 */
package downloads

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaylistBinding
import app.downloading.DownloadingTabFragment
import app.ui.dialog.DeleteDownloadDialog
import downloads.DownloadManager
import downloads.Priority
import com.music.player.mega.page.fragment.download.MixDownloadFragment
import com.music.player.mega.page.fragment.downloading.MixDownloadingFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import dialogs.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadingPageTest {
    @Before
    fun letTheStartResetPass() = awaitStartReset()

    /**
     * Every download from this server stops after 30 000 bytes until stop(), which keeps the song
     * running for the whole first test.
     */
    private val server = TestServer(ByteArray(100_000) { it.toByte() }).apply { stallAfter = 30_000 }

    @After
    fun stopServer() = server.stop()

    private fun MainActivity.currentPage(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The !! fails if no primary navigation fragment is set yet, so callers poll it inside
        // settleUntil.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun downloadingPageListsARunningDownloadAndDeletesItAfterConfirmation() {
        val song = savedSong("running", server.url)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        DownloadManager.manager.enqueue(song, server.url, "md5")
        // Waiting for 30 000 bytes puts the download at the stall, so it is still running, not
        // complete, when the list is read.
        settleUntil { stored(song.id).firstSeenAt == 30_000L }

        main.dispatcher().navigate(R.id.mix_navi_download)
        settleUntil { main.currentPage() is MixDownloadFragment }
        (main.currentPage() as MixDownloadFragment).requireBinding().headerLayout.performClick()
        settleUntil { main.currentPage() is MixDownloadingFragment }
        val page = main.currentPage() as MixDownloadingFragment
        // These lambdas repeat the lookup on every call, so each settle loop sees the tab and the
        // list as they are at that moment.
        val tab = { page.childFragmentManager.fragments.filterIsInstance<DownloadingTabFragment>().first { it.tabType == 0 } }
        val list = { (tab().requireBinding() as PlaylistBinding).recyclerView }
        settleUntil { list().childCount == 1 }
        val row = list().getChildAt(0)
        // The row shows the subtitle savedSong builds, "Song " followed by the key.
        assertEquals("Song running", row.findViewById<TextView>(R.id.name).text.toString())

        row.findViewById<View>(R.id.delete).performClick()
        settleUntil { page.childFragmentManager.fragments.any { it is DeleteDownloadDialog } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DeleteDownloadDialog>().single()
        assertTrue(dialog.message.contains("running"))
        dialog.binding.delete.performClick()

        // After confirmation, the row must go back to the DEFAULT state and leave the list; the
        // file must be gone and firstSeenAt reset to 0.
        settleUntil { stored(song.id).state == Priority.DEFAULT.value && list().childCount == 0 }
        assertFalse(DownloadFiles.resolveFile(song).exists())
        assertEquals(0L, stored(song.id).firstSeenAt)
    }

    @Test
    fun aConfirmationOpenWhenTheScreenTurnsClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ConfirmDialog("Delete?") {}.show(controller.get().supportFragmentManager, "confirm")
        settleUntil { controller.get().supportFragmentManager.fragments.any { it is ConfirmDialog } }
        // recreate destroys and rebuilds the activity; the rebuilt fragment manager is then
        // searched for the dialog.
        controller.recreate()
        settleUntil { true }
        // Reaching this line means recreation did not throw, and the rebuilt activity must hold no
        // ConfirmDialog.
        assertFalse(controller.get().supportFragmentManager.fragments.any { it is ConfirmDialog })
    }
}
