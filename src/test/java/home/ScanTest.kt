/*
 * Drives the scan flow through MainActivity with a fake MediaStore. The scan-select page lists the
 * song folders; the test unticks one and starts the scan. The app then moves to the scan page and
 * on to the added-success page. The songs table is checked by path through getSongByTitle to see
 * which files were stored. A second test opens the same page without the audio permission and
 * checks that refusing it sends the user back to the Live page.
 */
package home

import android.Manifest
import android.content.pm.PackageManager
import app.core.appDatabase
import app.core.io
import com.music.player.mega.page.fragment.home.scan.AddedSuccessFragment
import com.music.player.mega.page.fragment.home.scan.ScanSelectFragment
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanTest {

    @Test
    fun scanningTheChosenFoldersStoresTheirSongsAndShowsHowManyWereAdded() {
        val db = appDatabase()
        FakeMediaStore.install(
            AudioRow(1, "/sdcard/Music/alpha.mp3", "Alpha", "First", "Ann", 200_000),
            AudioRow(2, "/sdcard/Music/beta.mp3", "Beta", "First", "Ann", 180_000),
            AudioRow(3, "/sdcard/Music/beep.mp3", "Beep", "", "", 10_000),
            AudioRow(4, "/sdcard/Podcasts/talk.mp3", "Talk", "Shows", "Bob", 900_000),
        )
        val main = launchMain()
        main.dispatcher().navigate(R.id.action_mix_navi_scan_select)
        idleMain()
        val select = main.page() as ScanSelectFragment
        val folders = select.binding.subItemsRecycler
        // Four files in two folders give two folder rows, /sdcard/Music and /sdcard/Podcasts.
        assertEquals(2, folders.adapter!!.itemCount)
        // The user unticks the podcasts folder and starts the scan.
        folders.measure(0, 0); folders.layout(0, 0, 1000, 1000)
        val podcasts = (0 until 2).map { folders.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { (it as android.widget.TextView).text.toString() == "/sdcard/Podcasts" }
        podcasts.performClick()
        // The title text is the control that starts the scan.
        select.binding.titleText.performClick()
        idleMain()
        assertEquals(R.id.mix_navi_scan, main.dispatcher().currentDestination!!.id)

        // The scan finishes after the first idle, so the test waits for the move to the success
        // page rather than idling only once.
        waitUntil { main.dispatcher().currentDestination!!.id == R.id.mix_navi_added_success }
        val done = main.page() as AddedSuccessFragment
        // Of the three Music files, beep.mp3 (10 seconds, empty album and artist) is not counted,
        // and talk.mp3 sits in the unticked folder, which leaves 2.
        assertEquals("2 new songs added", done.binding.countText.text.toString())
        val songs = db.songs()
        io {
            assertNotNull(songs.getSongByTitle("/sdcard/Music/alpha.mp3"))
            assertNotNull(songs.getSongByTitle("/sdcard/Music/beta.mp3"))
            // beep.mp3 stays out of the table even though its folder was chosen.
            assertNull(songs.getSongByTitle("/sdcard/Music/beep.mp3"))
            assertNull(songs.getSongByTitle("/sdcard/Podcasts/talk.mp3"))
        }
        done.binding.doneView.performClick()
        idleMain()
        // The done button leads back to the Live page.
        assertEquals(R.id.mix_navi_live, main.dispatcher().currentDestination!!.id)
    }

    @Test
    fun withoutThePermissionTheScanPageAsksForItAndClosesWhenRefused() {
        val main = launchMain()
        main.dispatcher().navigate(R.id.action_mix_navi_scan_select)
        idleMain()
        val asked = shadowOf(main).lastRequestedPermission
        // Exactly one permission is requested, READ_MEDIA_AUDIO.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), asked.requestedPermissions.toList())
        // The activity's deprecated callback is called directly to deliver the refusal.
        @Suppress("DEPRECATION")
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleMain()
        assertEquals(R.id.mix_navi_live, main.dispatcher().currentDestination!!.id)
    }
}
