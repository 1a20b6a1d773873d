/*
 * Opens an album from a Live card built with liveCard and checks the page's header and its three
 * tracks. The badge button adds or removes the album's row in the albums table. Play all, shuffle
 * and a tapped row each hand the player a stream link and queue the album. PlayerLog records what
 * the player is handed during each click. Between steps, pauseOnCurrentSong and the cleared queue
 * keep one step's playback from reaching the next. stopPlayer runs after each test so the
 * process-wide player is left stopped.
 */
package online

import app.connectivity.AppOpenContinuation
import app.core.io
import app.data.refresh.DatabaseProvider
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.page
import settings.settleUntil

/** An album card of the Live tab opens the album page: header and songs, favourite, play all, shuffle. */
@RunWith(RobolectricTestRunner::class)
class AlbumPageTest {

    /**
     * Stops the shared player and lets its pending updates reach the main looper before
     * Robolectric clears it.
     */
    @After
    fun stopPlaying() = stopPlayer()

    private val rainfall = listOf("Rain on the Roof", "After the Rain", "Harbour Lights")

    /**
     * Reads the labels of enabled album rows straight from SQL; the cursor is read to the end and
     * closed by use.
     */
    private fun favouriteAlbums(): List<String> = io {
        DatabaseProvider.getDatabase().openHelper.readableDatabase.query("SELECT label FROM albums WHERE enabled = 1").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    @Test
    fun anAlbumOpensFromItsIdIsFavouritedPlayedAndShuffled() {
        val base = StandIn.use()
        val main = appOnLiveTab()
        val page = main.openLiveCard(liveCard("MPREb_standinRainfall", "Rainfall", "MUSIC_PAGE_TYPE_ALBUM", "UCstandin0001rainfall0001")) as MixLiveAlbumFragment
        settleUntil(20) { page.adapter.itemCount == 3 }
        val views = MixLiveAlbumFragment.getBinding(page)
        // The header shows the album's title in durationText and its artist in titleText.
        assertEquals("Rainfall", views.durationText.text.toString())
        assertEquals("Grey Harbour", views.titleText.text.toString())
        assertEquals(rainfall, page.adapter.tracks().map { it.title })

        views.badgeIcon.performClick()
        // The database write and the icon change happen asynchronously, so each is waited for in
        // turn.
        settleUntil(20) { "MPREb_standinRainfall" in favouriteAlbums() }
        settleUntil(20) { shownIcon(views.badgeIcon) == R.mipmap.notify_favorite_selected }

        // The three tracks' 1080p stream links, in album order.
        val links = listOf("sRainRoof01", "sAfterRain2", "sHarbourLt3").map { "$base/videoplayback/$it/1080p.wav" }
        PlayerLog().use { log ->
            views.progressLayout.performClick()
            // Play all starts from the first track, links[0].
            assertEquals(links[0], log.firstHanded())
        }
        settleUntil(20) { main.page() is PlayerFragment && AppOpenContinuation.loadHostList().map { it.subtitle } == rainfall }
        pauseOnCurrentSong()

        main.onBackPressedDispatcher.onBackPressed()
        settleUntil(20) { main.page() is MixLiveAlbumFragment && (main.page() as MixLiveAlbumFragment).adapter.itemCount == 3 }
        // Empties the queue so that the size of 3 checked below comes from the shuffle alone.
        AppOpenContinuation.queue = emptyList()
        PlayerLog().use { log ->
            MixLiveAlbumFragment.getBinding(main.page() as MixLiveAlbumFragment).actionsLayout.performClick()
            // Shuffle may start on any of the three tracks, so only membership is checked.
            assertTrue(log.firstHanded() in links)
        }
        settleUntil(20) { AppOpenContinuation.loadHostList().size == 3 }
        assertEquals(rainfall.toSet(), AppOpenContinuation.loadHostList().map { it.subtitle }.toSet())
        pauseOnCurrentSong()

        // A tapped row plays its song from its stream link, with the album queued
        main.onBackPressedDispatcher.onBackPressed()
        settleUntil(20) { main.page() is MixLiveAlbumFragment && (main.page() as MixLiveAlbumFragment).adapter.itemCount == 3 }
        PlayerLog().use { log ->
            playlists.row(MixLiveAlbumFragment.getBinding(main.page() as MixLiveAlbumFragment).recycler, 1).performClick()
            // Row 1 plays the second track, links[1].
            assertEquals(links[1], log.firstHanded())
        }
        assertEquals(rainfall.toSet(), AppOpenContinuation.loadHostList().map { it.subtitle }.toSet())
    }

    @Test
    fun aSecondClickOnTheFavouriteButtonUnfavouritesTheAlbum() {
        val main = appOnLiveTab()
        val page = main.openLiveCard(liveCard("MPREb_standinKiteDays", "Kite Days", "MUSIC_PAGE_TYPE_ALBUM")) as MixLiveAlbumFragment
        settleUntil(20) { page.adapter.itemCount == 3 }
        val favourite = MixLiveAlbumFragment.getBinding(page).badgeIcon
        favourite.performClick()
        settleUntil(20) { "MPREb_standinKiteDays" in favouriteAlbums() && shownIcon(favourite) == R.mipmap.notify_favorite_selected }
        favourite.performClick()
        // After the second click the row is gone and the icon is back to detail_like.
        settleUntil(20) { "MPREb_standinKiteDays" !in favouriteAlbums() && shownIcon(favourite) == R.mipmap.detail_like }
    }
}
