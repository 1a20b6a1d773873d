/*
 * Checks the playlist rules two ways: through the running app's song sheet on the home tab, and by
 * calling SongListViewModel and ListSongs inside io against appDatabase. Where a test needs exact
 * ids, link rows are written as raw SQL. Apart from the toast, outcomes are read back from the
 * stored tables rather than from the screen.
 */
package playlists

import app.core.appDatabase
import app.core.io
import app.core.song
import app.model2.ItemRecord
import app.connectivity.AppOpenContinuation
import com.music.player.mega.page.fragment.home.HomeFragment
import com.music.player.mega.page.fragment.list.ListSongs
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.music.player.mega.page.fragment.songlist.SongListViewModel
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import songlists.SongListNavArgs

/** The rules under the playlists: the add page's favourites row, song counts, and the lists read through link tables. */
@RunWith(RobolectricTestRunner::class)
class PlaylistRulesTest {

    @Test
    fun theAddPagesFavouritesRowStarsTheSongAndGoesBack() {
        val (main, ids) = startWithSongs("Highway")
        main.tab(R.id.mix_navi_home)
        val home = main.page() as HomeFragment
        // The repository's playlists store fetches songs by id and is read again after the tap.
        val songs = home.playlistViewModel().repository.playlists
        home.showDownloadDialog(songs.getSongById(ids[0])!!)
        home.songSheet().binding.layoutAdd.performClick()
        settle { main.page() !is HomeFragment }
        val picker = main.page() as SongListFragment
        // With no playlists, the picker's row 0 is the favourites row.
        row(picker.listView(), 0).performClick()
        settle { main.page() is HomeFragment }
        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast())
        assertTrue(songs.getSongById(ids[0])!!.starred)
    }

    @Test
    fun eachPlaylistCountsItsOwnSongs() {
        val db = appDatabase()
        val model = SongListViewModel()
        io {
            val a = db.songs().insertSong(song("a")).toInt()
            val b = db.songs().insertSong(song("b")).toInt()
            val road = db.localStore().insertPlaylist(ItemRecord("Road")).toInt()
            db.localStore().insertPlaylist(ItemRecord("Gym"))
            model.addToPlaylist(a, road)
            model.addToPlaylist(b, road)
            // b is added to Road twice, yet the count below stays 2, so a repeated link is counted
            // once.
            model.addToPlaylist(b, road)
            // priority carries each playlist's song count; Gym has no songs and reads 0.
            assertEquals(listOf("Road" to 2, "Gym" to 0), model.readPlaylists().map { it.name to it.priority })
        }
    }

    @Test
    fun anArtistsAndAnAlbumsSongsComeThroughTheirLinks() {
        val db = appDatabase()
        val model = ListSongs
        io {
            val a = db.songs().insertSong(song("a")).toInt()
            val b = db.songs().insertSong(song("b")).toInt()
            // song_artist and song_album link song ids (id) to artist or album ids (value): b to
            // artist 7, and a to artist 8 and to album 3.
            db.openHelper.writableDatabase.execSQL("INSERT INTO song_artist (id, value) VALUES ($b, 7), ($a, 8)")
            db.openHelper.writableDatabase.execSQL("INSERT INTO song_album (id, value) VALUES ($a, 3)")
            assertEquals(listOf("b"), model.read(SongListNavArgs.TYPE_ARTIST, 7).map { it.title })
            assertEquals(listOf("a"), model.read(SongListNavArgs.TYPE_ALBUM, 3).map { it.title })
            // No playlist link exists, so playlist 1 reads as empty.
            assertEquals(emptyList<String>(), model.read(SongListNavArgs.TYPE_PLAYLIST, 1).map { it.title })
        }
    }

    @Test
    fun playNextPutsTheSongRightAfterThePlayingOne() {
        val (main, ids) = startWithSongs("a", "b", "c")
        main.tab(R.id.mix_navi_home)
        val home = main.page() as HomeFragment
        val songs = home.playlistViewModel().repository.playlists
        // a and b are marked archived with order values 1 and 2; the expected result a, c, b shows
        // them forming the queue that c joins.
        ids.take(2).forEachIndexed { i, id ->
            songs.updateSong(songs.getSongById(id)!!.apply { archived = true; lastOpenedAt = i + 1L; lastSyncAt = i + 1L })
        }
        AppOpenContinuation.getLazyInstance.entryData.value = songs.getSongById(ids[0])
        // The in-memory queue is emptied so the wait below only passes once a reload brings c in.
        AppOpenContinuation.queue = emptyList()
        home.showDownloadDialog(songs.getSongById(ids[2])!!)
        home.songSheet().binding.layoutPlayNext.performClick()
        // the player's queue is reloaded (a shared static: work left by other tests may reload it too, so the
        // order is read from the stored queue)
        settle { AppOpenContinuation.queue.any { it.title == "c" } }
        // c goes right after the playing song a, in both the plain and the shuffled stored order.
        assertEquals(listOf("a", "c", "b"), songs.getQueue().map { it.title })
        assertEquals(listOf("a", "c", "b"), songs.getShuffledQueue().map { it.title })
    }
}
