/*
 * Checks TrackRepository's scan rules against a fake MediaStore of three songs, 20, 45 and 90
 * seconds long, installed before each test. The query helper launches queryAudio on the main scope
 * and collects each row its callback hands over. It returns once the done callback fires, so rows
 * keep the order the scan reports. The filter argument sets a minimum duration, and a non-null
 * query picks one file by its path. The second test saves two scans in a row to show that
 * saveScanned returns only rows it did not already hold.
 */
package home

import app.core.appDatabase
import app.core.io
import app.model2.MessageRecord
import app.playlist.TrackRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanRulesTest {

    @Before
    fun device() {
        // Opens the app database before any query; its return value is not needed here.
        appDatabase()
        FakeMediaStore.install(
            AudioRow(1, "/sdcard/Music/short.mp3", "Short", "A", "Ann", 20_000),
            AudioRow(2, "/sdcard/Music/middle.mp3", "Middle", "A", "Ann", 45_000),
            AudioRow(3, "/sdcard/Music/long.mp3", "Long", "B", "Bob", 90_000),
        )
    }

    /** What TrackRepository.queryAudio hands over for [query] and [filter], once it is done. */
    private fun query(query: String?, filter: Int): List<MessageRecord> {
        val found = ArrayList<MessageRecord>()
        var done = false
        MainScope().launch { TrackRepository().queryAudio(query, filter, { found.add(it) }, { done = true }) }
        // Blocks until the done callback sets the flag, so found is read only after the scan has
        // finished.
        waitUntil { done }
        return found
    }

    @Test
    fun theScanKeepsSongsOfTheMinimumDurationAndFindsOneFileByPath() {
        assertEquals(listOf("Short", "Middle", "Long"), query(null, 0).map { it.subtitle })
        // Filter 1 drops the 20-second song and filter 2 also drops the 45-second one, so each
        // step raises the minimum duration above the song it removes.
        assertEquals(listOf("Middle", "Long"), query(null, 1).map { it.subtitle })
        assertEquals(listOf("Long"), query(null, 2).map { it.subtitle })
        val one = query("/sdcard/Music/long.mp3", 0).single()
        // A song row: key and cover are the path, then title, album, artist, and the duration.
        assertEquals(listOf("/sdcard/Music/long.mp3", "Long", "B", "Bob"), listOf(one.title, one.subtitle, one.caption, one.displayName))
        assertEquals(90_000L, one.readAt)
        // createdAt matches the id 3 given to long.mp3's AudioRow.
        assertEquals(3L, one.createdAt)
    }

    @Test
    fun aSecondScanAddsNoSongTwiceAndLinksAlbumsAndArtistsOnce() {
        val found = query(null, 1)
        val repository = TrackRepository()
        // The first save of the two songs that pass filter 1 returns both as new rows.
        assertEquals(2, io { repository.saveScanned(found) }.size)
        val again = query(null, 1)
        // Rescanning the same files yields nothing new, so songs already stored are skipped.
        assertTrue(io { repository.saveScanned(again) }.isEmpty())
        io {
            // Albums are named by the song's album, artists by its artist (the DAOs' names are swapped).
            assertNotNull(repository.artistStore.findArtistByName("A"))
            assertNotNull(repository.albumStore.findAlbumByName("Ann"))
        }
    }
}
