/*
 * Stops the server before an album opens and waits for the retry view while the adapter stays
 * empty. Then it brings the server back with StandIn.use() and clicks retry, and checks that three
 * tracks load and the error view hides. The finally block restarts the server even when an
 * assertion fails, so later tests in the process find it running.
 */
package online

import android.view.View
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.settleUntil
import standin.server.StandInServer

/** The album page with the web API unreachable shows the error view; retry loads the album once it is back. */
@RunWith(RobolectricTestRunner::class)
class AlbumRetryTest {

    @Test
    fun theErrorViewsRetryLoadsTheAlbumOnceTheServerIsBack() {
        val main = appOnLiveTab()
        StandInServer.stop()
        try {
            val page = main.openLiveCard(liveCard("MPREb_standinNorthern", "Northern Lights", "MUSIC_PAGE_TYPE_ALBUM")) as MixLiveAlbumFragment
            val views = MixLiveAlbumFragment.getBinding(page)
            settleUntil(20) { views.retryState.root.visibility == View.VISIBLE }
            // No tracks are shown while the error view is up.
            assertEquals(0, page.adapter.itemCount)

            StandIn.use()
            views.retryState.retryButton.performClick()
            settleUntil(20) { page.adapter.itemCount == 3 }
            assertEquals(View.GONE, views.retryState.root.visibility)
        } finally {
            StandIn.use()
        }
    }
}
