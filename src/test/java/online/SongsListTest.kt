package online

import android.widget.TextView
import app.connectivity.AppOpenContinuation
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlayerController
import playlists.page
import playlists.row
import settings.settleUntil

/** A playlist card of the Live feed opens the playlist's songs; a row plays its song. */
@RunWith(RobolectricTestRunner::class)
class SongsListTest {

    @After
    fun stopPlaying() = stopPlayer()

    @Test
    fun aPlaylistOpensIntoItsSongsList() {
        val main = appOnLiveTab()
        val page = main.clickFeedCard("Rainy Mood") as MixLiveSongsListFragment
        settleUntil(20) { page.adapter.itemCount == 5 }
        assertEquals("Rainy Mood", page.binding.descriptionText.text.toString())
        assertEquals("5 songs", page.binding.nameText.text.toString())
        assertEquals(true, page.binding.countText.text.startsWith("5 songs • "))

        val coldRain = row(page.binding.tracksRecycler, 1)
        assertEquals("Cold Rain", coldRain.findViewById<TextView>(R.id.name).text.toString())
        coldRain.performClick()
        idleUntil { main.page() is PlayerFragment && AppOpenContinuation.getLazyInstance.getCurrentEntry()?.subtitle == "Cold Rain" }
        // It plays from its stream link on the stand-in, and the rows after it come next
        idleUntil { PlayerController.instance.player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/videoplayback/sColdRain07/1080p.wav") }
        assertEquals("sRainyDay11", AppOpenContinuation.queue[2].sourceUrl)
    }
}
