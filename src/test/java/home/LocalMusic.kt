/*
 * Shared helpers for the home tests: a ContentProvider that serves audio rows as MediaStore does,
 * plus helpers that start MainActivity, run its main looper and poll for a condition.
 * FakeMediaStore answers queries from the rows list in its companion. install replaces that list,
 * registers the provider under the "media" authority and grants READ_MEDIA_AUDIO, so it must run
 * before the app scans.
 */
package home

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One audio file of the device as MediaStore lists it. */
class AudioRow(val id: Long, val path: String, val title: String, val album: String, val artist: String, val durationMs: Long)

/** The device's media store for the tests: audio rows (all of them, or the one whose `_data` is asked for). */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The requested projection sets the cursor's columns and their order; a null projection
        // gives all ten COLUMNS.
        val columns = projection?.map { it }?.toTypedArray() ?: COLUMNS
        val cursor = MatrixCursor(columns)
        // Only URIs with an "audio" path segment get rows; any other URI returns an empty cursor
        // with the columns.
        if (uri.pathSegments.contains("audio")) {
            // Any non-null selection is treated as a match of the path against the first argument;
            // the selection text itself is never read.
            rows.filter { selection == null || it.path == args?.firstOrNull() }.forEach {
                // album_id is derived as id times 10, so a row with id 3 gets album id 30; size
                // and dates are the same for every row.
                val row = mapOf<String, Any>(
                    "_id" to it.id, "_data" to it.path, "title" to it.title, "album" to it.album, "artist" to it.artist,
                    "album_id" to it.id * 10, "duration" to it.durationMs, "_size" to 1000L, "date_added" to 1L, "date_modified" to 2L,
                )
                // A projected column outside these ten keys gets null.
                cursor.addRow(columns.map { c -> row[c] })
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val COLUMNS = arrayOf("_id", "_data", "title", "album", "artist", "album_id", "duration", "_size", "date_added", "date_modified")
        /**
         * Kept in the companion, so it persists across tests until install replaces it.
         */
        var rows: List<AudioRow> = emptyList()

        /** Puts [audio] on the device and lets the app read it. */
        fun install(vararg audio: AudioRow) {
            rows = audio.toList()
            // "media" is the authority MediaStore content URIs use, so the app's audio queries
            // reach this provider.
            Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        }
    }
}

/**
 * Builds the activity through its full setup, then idles the main looper before returning it.
 */
fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleMain() }

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The page on screen. */
fun MainActivity.page(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Lets the main looper and the background work run until [done] (at most 10 s). */
fun waitUntil(done: () -> Boolean) {
    // Each pass advances the main looper 50 ms and sleeps 10 ms of real time so background threads
    // can progress; check throws "timed out" once 10 seconds pass.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
