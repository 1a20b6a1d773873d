package online

import app.connectivity.AppOpenContinuation
import app.core.io
import app.data.refresh.DatabaseProvider
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.page
import settings.settleUntil

/** An album card of the Live tab opens the album page: header and songs, favourite, play all, shuffle. */
@RunWith(RobolectricTestRunner::class)
class AlbumPageTest {

    @After
    fun stopPlaying() = stopPlayer()

    private val rainfall = listOf("Rain on the Roof", "After the Rain", "Harbour Lights")

    /** Waits until the player holds the current song's stream link, so that no earlier link lands after the next tap. */
    private fun awaitCurrentLink() = idleUntil {
        player.PlayerController.instance.player.currentMediaItem?.localConfiguration?.uri.toString()
            .contains("/videoplayback/${AppOpenContinuation.getLazyInstance.getCurrentEntry()?.sourceUrl}/")
    }

    private fun favouriteAlbums(): List<String> = io {
        DatabaseProvider.getDatabase().openHelper.readableDatabase.query("SELECT label FROM albums WHERE enabled = 1").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    @Test
    fun anAlbumOpensFromItsIdIsFavouritedPlayedAndShuffled() {
        val main = appOnLiveTab()
        val page = main.openLiveCard(liveCard("MPREb_standinRainfall", "Rainfall", "MUSIC_PAGE_TYPE_ALBUM", "UCstandin0001rainfall0001")) as MixLiveAlbumFragment
        settleUntil(20) { page.adapter.itemCount == 3 }
        val views = MixLiveAlbumFragment.getBinding(page)
        assertEquals("Rainfall", views.durationText.text.toString())
        assertEquals("Grey Harbour", views.titleText.text.toString())
        assertEquals(rainfall, page.adapter.tracks().map { it.title })

        views.badgeIcon.performClick()
        settleUntil(20) { "MPREb_standinRainfall" in favouriteAlbums() }
        settleUntil(20) { shownIcon(views.badgeIcon) == R.mipmap.notify_favorite_selected }

        views.progressLayout.performClick()
        settleUntil(20) { main.page() is PlayerFragment && AppOpenContinuation.loadHostList().map { it.subtitle } == rainfall }
        awaitCurrentLink()

        main.onBackPressedDispatcher.onBackPressed()
        settleUntil(20) { main.page() is MixLiveAlbumFragment && (main.page() as MixLiveAlbumFragment).adapter.itemCount == 3 }
        AppOpenContinuation.queue = emptyList()
        MixLiveAlbumFragment.getBinding(main.page() as MixLiveAlbumFragment).actionsLayout.performClick()
        settleUntil(20) { AppOpenContinuation.loadHostList().size == 3 }
        assertEquals(rainfall.toSet(), AppOpenContinuation.loadHostList().map { it.subtitle }.toSet())
        awaitCurrentLink()

        // A tapped row plays its song from its stream link, with the album queued
        main.onBackPressedDispatcher.onBackPressed()
        settleUntil(20) { main.page() is MixLiveAlbumFragment && (main.page() as MixLiveAlbumFragment).adapter.itemCount == 3 }
        playlists.row(MixLiveAlbumFragment.getBinding(main.page() as MixLiveAlbumFragment).recycler, 1).performClick()
        idleUntil { player.PlayerController.instance.player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/videoplayback/sAfterRain2/1080p.wav") }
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
        settleUntil(20) { "MPREb_standinKiteDays" !in favouriteAlbums() && shownIcon(favourite) == R.mipmap.detail_like }
    }
}
