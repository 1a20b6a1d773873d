/*
 * Checks the Live feed's controls other than its cards: a quick pick's download and menu buttons,
 * the sign-in row at the top, and a song section's title button. The feed and its grid are
 * measured and laid out by hand at a large size, so the sections and the first grid cell exist as
 * child views. Each test starts the app on the Live tab with appOnLiveTab, and stopPlaying stops
 * the shared player afterwards.
 */
package online

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.AppOpenContinuation
import app.core.io
import app.data.refresh.DatabaseProvider
import downloads.Priority
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.music.player.mega.page.fragment.ytb.MixLoginDialog
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.page
import playlists.songSheet
import settings.settleUntil
import java.net.URL
import downloads.DownloadFiles

/** The Live feed's other controls: a song's download and menu buttons, the sign-in row, a section's "More". */
@RunWith(RobolectricTestRunner::class)
class LiveControlsTest {

    @After
    fun stopPlaying() = stopPlayer()

    /** The feed, laid out as on a tall screen. */
    private fun MainActivity.feed(): RecyclerView = (page() as LiveFragment).binding.recyclerView.apply {
        // A height of 20000 pixels lays out the sections at once, so section() can find them by
        // scanning children without scrolling.
        measure(exactly(1080), exactly(20000))
        layout(0, 0, 1080, 20000)
    }

    /** The feed's section titled [title]. */
    private fun MainActivity.section(title: String): View {
        val feed = feed()
        return (0 until feed.childCount).map { feed.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)?.text.toString() == title }
    }

    /** The first song of the "Quick picks" grid. */
    private fun MainActivity.firstQuickPick(): View {
        val grid = section("Quick picks").findViewById<RecyclerView>(R.id.grid_rv)
        // The grid gets its own layout pass so that getChildAt(0) returns its first cell rather
        // than null.
        grid.measure(exactly(4000), exactly(1200))
        grid.layout(0, 0, 4000, 1200)
        return grid.getChildAt(0)
    }

    @Test
    fun theDownloadButtonOfAQuickPickDownloadsTheSong() {
        val base = StandIn.use()
        val main = appOnLiveTab()
        downloads.awaitStartReset()
        main.firstQuickPick().findViewById<View>(R.id.download).performClick()
        val songs = DatabaseProvider.getDatabase().songs()
        // Waits up to 30 seconds for the row, keyed by the video id, to reach the COMPLETE state.
        downloads.settleUntil(30) { io { songs.getSongByTitle("sRainRoof01") }?.state == Priority.COMPLETE.value }
        val row = io { songs.getSongByTitle("sRainRoof01")!! }
        // The stored file must match the 360p stream byte for byte, so a download takes the 360p
        // link, not the 1080p one used for playback.
        assertArrayEquals(URL("$base/videoplayback/sRainRoof01/360p.wav").readBytes(), DownloadFiles.resolveFile(row).readBytes())
    }

    @Test
    fun theMenuButtonOfAQuickPickOpensItsSongSheet() {
        val main = appOnLiveTab()
        main.firstQuickPick().findViewById<View>(R.id.menu).performClick()
        assertEquals("sRainRoof01", main.page().songSheet().music.sourceUrl)
        // The sheet opens over the feed, and the page does not change.
        assertEquals(true, main.page() is LiveFragment)
    }

    @Test
    fun theSignInRowOpensTheSignInPage() {
        app.session.SessionStore.instance = null // signed out, whatever an earlier test left
        val main = appOnLiveTab()
        // The sign-in button sits in the feed's first row.
        main.feed().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_login).performClick()
        settleUntil { main.page() is MixLoginDialog }
    }

    @Test
    fun theMoreButtonOfASongSectionPlaysTheSectionFromItsFirstSong() {
        val base = StandIn.use()
        val main = appOnLiveTab()
        val section = (main.page() as LiveFragment).liveAdapter.items.first { it.subtitle == "More from Grey Harbour" }
        val songs = section.items!!.map { it as app.model.ListItem }
        PlayerLog().use { log ->
            main.section("More from Grey Harbour").findViewById<View>(R.id.title_btn).performClick()
            // The title button plays the section's first song through the 1080p link built from
            // its sourceUrl.
            assertEquals("$base/videoplayback/${songs[0].sourceUrl}/1080p.wav", log.firstHanded())
        }
        // The queue then holds the section's songs in their shown order.
        settleUntil(20) { main.page() is PlayerFragment && AppOpenContinuation.loadHostList().map { it.subtitle } == songs.map { it.title } }
    }
}
