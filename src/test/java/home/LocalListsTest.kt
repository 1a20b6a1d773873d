/*
 * Tests the local songs, albums and artists lists of MainActivity over rows saved in the app
 * database, plus the bottom bar's behaviour around a whole-screen list. Songs are saved through
 * TrackRepository before launch; the test navigates to each list, waits for its adapter count, and
 * forces a RecyclerView layout so rows can be read. A second test covers each list's empty view,
 * and a third hides and restores the bottom bar with back.
 */
package home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connectivity.AppOpenContinuation
import app.core.appDatabase
import app.core.io
import app.model2.MessageRecord
import app.playlist.TrackRepository
import com.music.player.mega.page.fragment.home.album.AlbumFragment
import com.music.player.mega.page.fragment.home.artist.ArtistFragment
import com.music.player.mega.page.fragment.home.music.MusicFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.startWithSongs
import playlists.tab

@RunWith(RobolectricTestRunner::class)
class LocalListsTest {

    /**
     * Builds a scanned-song row: the file path in both title and body, the name as subtitle, the
     * album in caption and the artist in displayName.
     */
    private fun scanned(id: Long, title: String, album: String, artist: String) = MessageRecord(
        createdAt = id, createdAtLocal = id, title = "/sdcard/Music/$title.mp3", body = "/sdcard/Music/$title.mp3",
        subtitle = title, caption = album, displayName = artist, sentAt = 0, readAt = 200_000,
    )

    /**
     * Collects every TextView text under the row, depth first, so assertions do not depend on the
     * row layout's view ids.
     */
    private fun texts(row: View): List<String> =
        when (row) {
            is TextView -> listOf(row.text.toString())
            is ViewGroup -> (0 until row.childCount).flatMap { texts(row.getChildAt(it)) }
            else -> emptyList()
        }

    private fun MainActivity.open(destination: Int): androidx.fragment.app.Fragment {
        dispatcher().navigate(destination)
        // Idles the main looper so the navigation has run before the page is read.
        idleMain()
        return page()
    }

    @Test
    fun theListsShowTheScannedSongsAlbumsAndArtistsAndARowPlaysItsSong() {
        appDatabase()
        io {
            // Three songs in two albums (First holds two) by two artists (Ann has two); the counts
            // asserted below follow from this.
            TrackRepository().saveScanned(
                listOf(scanned(1, "Beta", "First", "Ann"), scanned(2, "Alpha", "First", "Ann"), scanned(3, "Gamma", "Second", "Bob")),
            )
        }
        val main = launchMain()

        val songs = main.open(R.id.mix_navi_music) as MusicFragment
        waitUntil { songs.adapter.itemCount == 3 }
        assertEquals(View.GONE, songs.binding.emptyView.visibility)
        val list = songs.binding.listView
        // The RecyclerView has no view holders until it is measured and laid out, so the position
        // lookup below would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Alpha was saved second but is expected at position 0, so the list is expected in title
        // order.
        assertTrue(texts(first).contains("Alpha"))
        first.performClick()
        // Clicking the row must make its song the current entry, identified by its path in title.
        waitUntil { AppOpenContinuation.getLazyInstance.getCurrentEntry()?.title == "/sdcard/Music/Alpha.mp3" }

        val albums = main.open(R.id.mix_navi_album) as AlbumFragment
        waitUntil { albums.adapter.itemCount == 2 }
        val artists = main.open(R.id.mix_navi_artist) as ArtistFragment
        waitUntil { artists.adapter.itemCount == 2 }
        val rows = artists.binding.listView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Ann's row must show her name and "2 songs", the two First-album songs.
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0)!!.itemView).containsAll(listOf("Ann", "2 songs")))
    }

    @Test
    fun withNoSongsEachListShowsItsEmptyText() {
        appDatabase()
        val main = launchMain()
        for (destination in listOf(R.id.mix_navi_music, R.id.mix_navi_album, R.id.mix_navi_artist)) {
            val page = main.open(destination)
            // Each empty page must show tv_empty and hide rv; all three pages are expected to use
            // these same ids.
            waitUntil { page.requireView().findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
            assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.rv).visibility)
        }
    }

    @Test
    fun backFromAWholeScreenListShowsTheTabBarOfTheHomeTabAgain() {
        val main = startWithSongs("Highway").first
        main.tab(R.id.mix_navi_home)
        val bar = MainActivity.bindingOf(main).bottomNavigation
        // Opening the home music list must hide the bottom bar, and back must show it again.
        main.findViewById<View>(R.id.home_music).performClick()
        idleMain()
        assertEquals(View.GONE, bar.visibility)
        main.onBackPressedDispatcher.onBackPressed()
        idleMain()
        assertEquals(View.VISIBLE, bar.visibility)
        // After back, switching tabs must still reach the user destination.
        main.tab(R.id.mix_navi_user)
        assertEquals(R.id.mix_navi_user, main.dispatcher().currentDestination!!.id)
    }
}
