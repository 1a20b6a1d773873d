/*
 * Runs RemoteFetchCoroutine against the sync repository and reads the list it posts to a C_2
 * holder once the main looper delivers it. With the server up, the list holds five new-release
 * albums in a fixed order. With the server stopped, the result is still a ListScreenResult, only
 * with an empty list. The finally block restarts the server for later tests.
 */
package online

import androidx.lifecycle.C_2
import app.model.ListItem
import app.model.ListScreenResult
import app.sync.RemoteFetchCoroutine
import app.sync.SongSyncRepository
import com.music.player.mega.Mega
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.settleUntil
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FixedListTest {

    private fun fetch(): List<Any?> {
        val results = C_2<Any>()
        Mega.mainScope.launch { RemoteFetchCoroutine(SongSyncRepository.instance(), results).run() }
        // Any posted value ends the wait, including one that carries an empty list.
        settleUntil { results.value != null }
        return (results.value as ListScreenResult).list
    }

    @Test
    fun theFixedBrowseListGivesTheNewReleasesAndAnEmptyListWhenTheServerIsDown() {
        StandIn.use()
        val albums = fetch().map { it as ListItem }
        assertEquals(listOf("Kite Days", "Night Run", "Moss Room", "Northern Lights", "Rainfall"), albums.map { it.title })
        // The card's type decides which page opens, here the album page.
        assertEquals("MUSIC_PAGE_TYPE_ALBUM", albums[0].videoType) // opens as an album
        StandInServer.stop()
        try {
            assertEquals(emptyList<Any?>(), fetch())
        } finally {
            StandIn.use()
        }
    }
}
