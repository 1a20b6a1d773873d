/*
 * Reaches the list page the way a user does: startWithSongs launches the app over stored songs,
 * and the playlist or album rows are written directly on IO. The page is then opened from the home
 * list or by navigating with SongListNavArgs. settle polls the main looper until each awaited
 * state appears, and playback results are read from the shared AppOpenContinuation state. After
 * each test, the player is stopped and emptied and prefs intC is set back to 0, the value the
 * shuffle test turns into 1.
 */
package playlists

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.AppComponents
import app.connectivity.AppOpenContinuation
import app.core.io
import app.data.refresh.DatabaseProvider
import app.model2.IdPair
import app.model2.ItemRecord
import app.model2.LongKeyMap
import app.model2.MenuItemDetail
import com.music.player.mega.page.fragment.home.HomeFragment
import com.music.player.mega.page.fragment.list.CommonListFragment
import com.work.media.tune.player.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlayerController
import songlists.SongListNavArgs

/** The list page of a playlist, an album and the favourites: play all, shuffle, the album's star, and the empty state. */
@RunWith(RobolectricTestRunner::class)
class CommonListTest {

    @After
    fun playInOrder() {
        PlayerController.instance.player.stop()
        PlayerController.instance.player.clearMediaItems()
        AppComponents.prefs().setIntC(0)
    }

    @Test
    fun aPlaylistPlaysAllFromItsFirstSongAndShufflesEverySongOnce() {
        val (main, ids) = startWithSongs("Highway", "Desert")
        io {
            val store = DatabaseProvider.getDatabase().localStore()
            // insertPlaylist returns the new row id; each song is linked to the playlist with
            // LongKeyMap(songId, playlistId).
            val road = store.insertPlaylist(ItemRecord("Road")).toInt()
            ids.forEach { store.insertPlaylistSong(LongKeyMap(it, road)) }
        }
        main.tab(R.id.mix_navi_home)
        val home = main.page() as HomeFragment
        // Row 0 of the home list opens the favourites, as the empty favourites test shows, so the
        // Road playlist is row 1 of two.
        settle { (home.listView().adapter?.itemCount ?: 0) == 2 }
        row(home.listView(), 1).performClick()
        settle { main.page() is CommonListFragment }
        val road = main.page() as CommonListFragment
        settle { road.songList.itemCount == 2 }
        assertEquals("Road", road.binding().ratingView.text.toString())
        assertEquals("2 songs", road.binding().infoView.text.toString())

        // countView starts playing all from the first song; the wait ends once the current entry
        // is Highway.
        road.binding().countView.performClick()
        settle { AppOpenContinuation.getLazyInstance.getCurrentEntry()?.title == "Highway" }

        // The player opened over the list: back to the list for its shuffle button.
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.page() is CommonListFragment && (main.page() as CommonListFragment).songList.itemCount == 2 }
        // Both queues are emptied so the wait below can only pass once the shuffle has written a
        // fresh queue.
        AppOpenContinuation.queue = emptyList()
        AppOpenContinuation.shuffledQueue = emptyList()
        (main.page() as CommonListFragment).binding().footerView.performClick()
        settle { AppOpenContinuation.shuffledQueue.size == 2 }
        assertEquals(1, AppComponents.prefs().intC)
        // The set and the size together show each song exactly once.
        assertEquals(setOf("Highway", "Desert"), AppOpenContinuation.loadHostList().map { it.title }.toSet())
        assertEquals(2, AppOpenContinuation.loadHostList().size)
    }

    @Test
    fun emptyFavouritesShowNoSongsAndNoPlayButtons() {
        val (main, _) = startWithSongs("Highway")
        main.tab(R.id.mix_navi_home)
        val home = main.page() as HomeFragment
        settle { (home.listView().adapter?.itemCount ?: 0) == 1 }
        row(home.listView(), 0).performClick()
        settle { main.page() is CommonListFragment }
        val favourites = main.page() as CommonListFragment
        // The count text is filled after loading, so the test waits for it rather than reading it
        // at once.
        settle { favourites.binding().infoView.text.isNotEmpty() }
        assertEquals("0 songs", favourites.binding().infoView.text.toString())
        assertEquals(0, favourites.songList.itemCount)
        // rowOne, holding the play buttons, is hidden when the list is empty.
        assertEquals(View.GONE, favourites.binding().rowOne.visibility)
    }

    @Test
    fun anAlbumsPageShowsItsSongsAndStarsTheAlbum() {
        val (main, ids) = startWithSongs("Highway", "Desert")
        val album = io {
            val albums = DatabaseProvider.getDatabase().appGraph()
            // The album is stored with insertArtist and linked only to the second song through
            // insertTrackArtist, so its page lists one song.
            val id = albums.insertArtist(MenuItemDetail(name = "Roads", title = "", subtitle = "The Band")).toInt()
            albums.insertTrackArtist(IdPair(ids[1], id))
            id
        }
        NavHostFragment.findNavController(main.page()).navigate(SongListNavArgs(SongListNavArgs.TYPE_ALBUM, album))
        settle { main.page() is CommonListFragment && (main.page() as CommonListFragment).songList.itemCount == 1 }
        val page = main.page() as CommonListFragment
        assertEquals("Roads", page.binding().titleView.text.toString())
        assertEquals("The Band", page.binding().subtitleView.text.toString())

        // The star is stored as the album's enabled flag, read back on IO.
        page.binding().shareIcon.performClick()
        assertTrue(io { DatabaseProvider.getDatabase().appGraph().getItem(album)!!.enabled })
    }
}
