/*
 * Checks that the sync request job, run with the language tag de-DE against the server StandIn.use
 * starts, leaves the region DE in the prefs under sync_region.
 */
package online

import app.AppComponents
import app.sync.SongSyncRepository
import app.sync.SyncRequestJob
import com.music.player.mega.Mega
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.settleUntil

@RunWith(RobolectricTestRunner::class)
class RegionCheckTest {

    @Test
    fun theRegionCheckStoresTheRegionTheServerAnswersForTheLanguageSent() {
        StandIn.use()
        // As the app's start (InstallTracker) runs it, with the device's language tag
        Mega.mainScope.launch(Dispatchers.IO) { SyncRequestJob(false, SongSyncRepository.instance(), "de-DE", 5).run() }
        // The job runs on an IO coroutine of the app's main scope, so the test polls the prefs
        // instead of joining it.
        settleUntil { AppComponents.prefs().prefs.decodeString("sync_region", null) == "DE" }
    }
}
