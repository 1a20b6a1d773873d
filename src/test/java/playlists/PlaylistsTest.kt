/*
 * Drives playlists end to end on the running app. newPlaylist fills and confirms the name dialog,
 * the song sheet's add row leads to a picker whose rows add the song, and the home list opens the
 * list page. The home list's adapter puts the favourites row at position 0, ahead of the playlists
 * in items. So itemCount is one more than the playlist count, and Road sits at row 1.
 */
package playlists

import android.widget.EditText
import app.list.PlaylistAdapter
import app.ui.dialog.PlaylistNameDialog
import com.music.player.mega.page.fragment.home.HomeFragment
import com.music.player.mega.page.fragment.list.CommonListFragment
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Playlists and favourites, driven through the home tab, the name dialog, the song sheet, the playlists page and the list page. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {

    private fun MainActivity.home(): HomeFragment {
        tab(R.id.mix_navi_home)
        return page() as HomeFragment
    }

    /**
     * Taps the new-playlist button, types name into the dialog's field and taps dividerView to
     * confirm. The dialog is returned so a test can check whether it stayed open.
     */
    private fun HomeFragment.newPlaylist(name: String): PlaylistNameDialog {
        requireView().findViewById<android.view.View>(R.id.playlist_new).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PlaylistNameDialog
        (dialog.binding.iconImage as EditText).setText(name)
        dialog.binding.dividerView.performClick()
        return dialog
    }

    private val HomeFragment.playlists get() = listView().adapter as PlaylistAdapter

    @Test
    fun aPlaylistMadeOnTheHomeTabTakesTwoSongsFromTheSongSheetAndOpensWithThem() {
        val (main, ids) = startWithSongs("Highway", "Desert")
        val home = main.home()
        home.newPlaylist("Road")
        settle { home.playlists.items.map { it.name } == listOf("Road") }

        for (id in ids) {
            // The page is read from the screen on each pass, since the loop leaves the home tab
            // and returns to it.
            val page = main.page() as HomeFragment
            page.showDownloadDialog(page.playlistViewModel().repository.playlists.getSongById(id)!!)
            page.songSheet().binding.layoutAdd.performClick()
            settle { main.page() is SongListFragment && main.page() !is HomeFragment }
            val picker = main.page() as SongListFragment
            // The picker's listId is the id of the song being added.
            assertEquals(id, picker.listId)
            settle { (picker.playlistAdapter?.items?.size ?: 0) == 1 }
            row(picker.listView(), 1).performClick()
            settle { main.page() is HomeFragment }
            assertEquals("Successfully added", ShadowToast.getTextOfLatestToast())
        }

        val back = main.page() as HomeFragment
        // priority holds the song count, which reaches 2 only after both adds are stored.
        settle { back.playlists.items.firstOrNull()?.priority == 2 }
        row(back.listView(), 1).performClick()
        settle { main.page() !is HomeFragment }
        val road = main.page() as CommonListFragment
        // differ.currentList holds the rows once the list diff has been applied.
        settle { road.songList.differ.currentList.size == 2 }
        assertEquals("Road", road.binding().ratingView.text.toString())
        // The songs come back in the order they were added.
        assertEquals(listOf("Highway", "Desert"), road.songList.differ.currentList.map { (it as app.model2.MessageRecord).title })
    }

    @Test
    fun aSongLikedInItsSheetIsListedUnderTheFavourites() {
        val (main, ids) = startWithSongs("Highway", "Desert")
        val home = main.home()
        home.showDownloadDialog(home.playlistViewModel().repository.playlists.getSongById(ids[1])!!)
        val sheet = home.songSheet()
        sheet.binding.layoutLike.performClick()
        // The like tap checks isLike at once; cancel then closes the sheet.
        assertTrue(sheet.binding.isLike.isChecked)
        sheet.binding.cancel.performClick()

        // One row means only the favourites row, as no playlist exists.
        settle { home.playlists.itemCount == 1 }
        row(home.listView(), 0).performClick()
        settle { main.page() !is HomeFragment }
        val favourites = main.page() as CommonListFragment
        settle { favourites.songList.differ.currentList.isNotEmpty() }
        assertEquals(listOf("Desert"), favourites.songList.differ.currentList.map { (it as app.model2.MessageRecord).title })
    }

    @Test
    fun anEmptyNameIsRefusedWithATipAndNoPlaylist() {
        val (main, _) = startWithSongs()
        val home = main.home()
        // A name of spaces only counts as empty.
        val dialog = home.newPlaylist("   ")
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Sleeping and settling gives any background write time to land before the counts are
        // read.
        Thread.sleep(100)
        settle { true }
        assertEquals(0, home.songListViewModel().readPlaylists().size)
        // Zero stored playlists and a single row, the favourites.
        assertEquals(1, home.playlists.itemCount)
    }
}
