/*
 * After sign-in, opens the account's playlist page from the Me page's timeView. It expects three
 * playlists, the first named Rainy Mood, and a hidden footer. It then clicks the first row and
 * expects navigation to the target of the named graph action.
 */
package account

import android.view.View
import android.widget.TextView
import app.ui.binding.FragmentLibraryBinding
import com.music.player.mega.page.fragment.ytb.MixYtbPlaylistFragment
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playlists.row
import settings.currentPage
import settings.settleUntil

@RunWith(RobolectricTestRunner::class)
class YtbPlaylistsTest {

    @Test
    fun theSignedInUsersPlaylistsAreListedAndOneOpens() {
        val main = openMe()
        main.signIn("Ann Lee", "ann@example.com")
        // timeView is clicked only once visible, which the test takes as the signed-in state
        // having reached the page.
        settleUntil { main.me().timeView.visibility == View.VISIBLE }

        main.me().timeView.performClick()
        settleUntil { main.currentPage() is MixYtbPlaylistFragment }
        val page = main.currentPage() as MixYtbPlaylistFragment
        val list = (page.binding as FragmentLibraryBinding).libraryRecycler
        // The count is read from the page's own adapter and must be exactly 3.
        settleUntil { page.adapter.itemCount == 3 }
        val first = row(list, 0)
        assertEquals("Rainy Mood", first.findViewById<TextView>(R.id.list_name).text.toString())
        // The footer state is expected hidden once playlists are listed.
        assertEquals(View.GONE, (page.binding as FragmentLibraryBinding).footerState.root.visibility)

        first.performClick()
        val opened = main.dispatcher().graph.getAction(R.id.action_mix_navi_favorite_video_to_live_album_list)!!.destinationId
        settleUntil { main.dispatcher().currentDestination?.id == opened }
    }
}
