package online

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.connectivity.AppOpenContinuation
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.page
import playlists.row
import settings.settleUntil

/** A playlist card of the Live feed opens the playlist's songs; a row plays its song, on every visit to the page. */
@RunWith(RobolectricTestRunner::class)
class SongsListTest {

    /**
     * Stops playback so that it doesn't carry into the next test.
     */
    @After
    fun stopPlaying() = stopPlayer()

    @Test
    fun aPlaylistOpensIntoItsSongsList() {
        val base = StandIn.use()
        val main = appOnLiveTab()
        val page = main.clickFeedCard("Rainy Mood") as MixLiveSongsListFragment
        // A larger bound than the default, as the playlist's songs load from the server.
        settleUntil(20) { page.adapter.itemCount == 5 }
        assertEquals("Rainy Mood", page.binding.descriptionText.text.toString())
        assertEquals("5 songs", page.binding.nameText.text.toString())
        // The count text begins with the song count; more follows after the separator.
        assertEquals(true, page.binding.countText.text.startsWith("5 songs • "))

        val coldRain = row(page.binding.tracksRecycler, 1)
        assertEquals("Cold Rain", coldRain.findViewById<TextView>(R.id.name).text.toString())
        // It plays from its stream link on the stand-in, and the rows after it come next
        PlayerLog().use { log ->
            coldRain.performClick()
            // The first link handed to the player after the tap is the row's stream link.
            assertEquals("$base/videoplayback/sColdRain07/1080p.wav", log.firstHanded())
        }
        settleUntil(20) { main.page() is PlayerFragment }
        // The queue holds the playlist's rows, so the row after Cold Rain follows it.
        assertEquals("sRainyDay11", AppOpenContinuation.queue[2].sourceUrl)

        // Back on the page, another row plays too
        // (its rows are laid out as it starts, before it has loaded its songs again, as on a phone)
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { if (f is MixLiveSongsListFragment) row(f.binding.tracksRecycler, 3) }
        }, true)
        main.onBackPressedDispatcher.onBackPressed()
        settleUntil(20) { main.page() is MixLiveSongsListFragment && (main.page() as MixLiveSongsListFragment).adapter.itemCount == 5 }
        // Lets the page finish loading, then pauses the song still playing so that the next link
        // handed is the tapped row's.
        settleFor(2000)
        pauseOnCurrentSong()
        PlayerLog().use { log ->
            row((main.page() as MixLiveSongsListFragment).binding.tracksRecycler, 3).performClick()
            assertEquals("$base/videoplayback/sPurpleR017/1080p.wav", log.firstHanded())
        }
    }
}
