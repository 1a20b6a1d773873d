/*
 * Robolectric UI tests of the two favourites lists reached from the Me page. Each test seeds the
 * database through io and then clicks a view on the page returned by openMe. It then checks what
 * the resulting fragment's binding shows. The album test also clicks a row and expects navigation
 * to the destination of a named graph action. Rows are read through row() and their name TextView.
 */
package account

import android.view.View
import android.widget.TextView
import app.core.appDatabase
import app.core.io
import app.core.song
import app.model2.MenuItemDetail
import app.ui.binding.ItemListBinding
import app.ui.binding.LinearRecyclerTextBinding
import com.music.player.mega.page.fragment.album.FavoriteAlbumFragment
import com.music.player.mega.page.fragment.video.MixFavoriteVideoFragment
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.row
import settings.currentPage
import settings.settleUntil

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    @Test
    fun aFavoriteAlbumIsFoundInItsListAndOpens() {
        val albums = appDatabase().appGraph()
        // Only this album has enabled = true. The second keeps MenuItemDetail's default, and the
        // list must leave it out.
        io { albums.insertArtist(MenuItemDetail(name = "Night Drive", label = "MPREb_standin01", enabled = true)) }
        io { albums.insertArtist(MenuItemDetail(name = "Not Liked", label = "MPREb_standin02")) }
        val main = openMe()

        main.me().subtitleView.performClick()
        settleUntil { main.currentPage() is FavoriteAlbumFragment }
        val binding = (main.currentPage() as FavoriteAlbumFragment).binding as ItemListBinding
        // Waiting for exactly one item, not at least one, is what shows the unliked album is
        // excluded.
        settleUntil { binding.listRecycler.adapter!!.itemCount == 1 }
        val album = row(binding.listRecycler, 0)
        assertEquals("Night Drive", album.findViewById<TextView>(R.id.name).text.toString())
        // captionText is expected hidden once the list holds an item.
        assertEquals(View.GONE, binding.captionText.visibility)

        album.performClick()
        // The expected destination is read from the navigation graph by action id, so it follows
        // the graph. A missing action makes the !! throw here.
        val opened = main.dispatcher().graph.getAction(R.id.action_mix_navi_live_to_live_album_list)!!.destinationId
        settleUntil { main.dispatcher().currentDestination?.id == opened }
    }

    @Test
    fun aFavoriteVideoIsFoundInItsListAndTheEmptyTextGoes() {
        val songs = appDatabase().songs()
        val main = openMe()
        main.me().actionView.performClick()
        settleUntil { main.currentPage() is MixFavoriteVideoFragment }
        val binding = (main.currentPage() as MixFavoriteVideoFragment).binding as LinearRecyclerTextBinding
        // The empty-state text must be visible before any song exists. The songs are inserted only
        // after the page is shown, so the list must update while open.
        settleUntil { binding.subtitleText.visibility == View.VISIBLE }

        // Only this song is both muted and starred. The second is starred but not muted and must
        // stay out, which the count of one checks.
        io { songs.insertSong(song("vRainDance8").copy(subtitle = "Rain Dance", muted = true, starred = true)) }
        io { songs.insertSong(song("sNotAVideo1").copy(subtitle = "Not a video", starred = true)) }
        settleUntil { binding.itemList.adapter!!.itemCount == 1 }
        assertEquals("Rain Dance", row(binding.itemList, 0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.GONE, binding.subtitleText.visibility)
        // For one item the title uses the singular noun.
        assertEquals("1 video", binding.titleText.text.toString())
    }
}
