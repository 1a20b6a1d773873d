/*
 * Handles an incoming Intent by checking its action, reading a Uri extra and logging an analytics
 * event picked by the intent's MIME type. It then finds or inserts a song record for the Uri's
 * content row and writes that record's id back onto the same intent under resultExtraKey.
 * handleIntent passes its own fixed boolean to resolveMessageId rather than the shared flagEnabled
 * field, which only featureEnabled reads. The remaining members are independent helpers: a holder
 * bitmap from resources, a connectivity check and a short toast.
 */
package app.startup

import android.content.Intent
import com.facebook.appevents.vD
import com.music.player.mega.Mega
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.model2.RecordModel
import com.work.media.tune.player.R
import androidx.core.content.IntentCompat
import strings.StringDecoder

object AppUtils {

    /**
     * Key under which handleIntent stores the resolved record id; callers read it from the same
     * Intent after handleIntent returns.
     */
    val resultExtraKey = StringDecoder.decode(
        byteArrayOf(), byteArrayOf())


    /**
     * Starts false; featureEnabled reads it again on every access, so a change here shows there at
     * once.
     */
    var flagEnabled = false

    /** The same flag as [flagEnabled], as the live page reads it. */
    val featureEnabled: Boolean
        get() = flagEnabled

    /** The ad-free purchase flag: nothing in the app sets it, so ads stay on. */
    fun isAdFree(): Boolean = app.AppComponents.prefs().prefs.decodeBool("ad_free", false)

    fun handleIntent(intent: Intent) {
        val deleteFileAction = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        val deleteFileKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        val flagDataKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        // Any other action returns before anything is read, logged or written.
        if (intent.action != deleteFileAction) return

        // From API 33 the typed IntentCompat lookup is used, earlier the untyped extra; in both, a
        // missing Uri returns with the intent unchanged.
        val uri: Uri = if (Build.VERSION.SDK_INT >= 33) {
            IntentCompat.getParcelableExtra(intent, deleteFileKey, Uri::class.java) ?: return
        } else {
            intent.getParcelableExtra<Uri>(deleteFileKey) ?: return
        }

        // Branches are tried in order, so a type containing both substrings takes the first one
        // and stores muted false; a null or unmatched type gives null and no extra is written.
        val deleteMessageId = when {
            intent.type?.contains(flagDataKey) == true -> {
                val deleteRecordAction = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())

                val deleteRecordKey = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())

                val activityData = deleteRecordAction
                val bundle = Bundle()
                bundle.putString(deleteRecordKey, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()))
                // The event is logged before the lookup, so it fires even when resolveMessageId
                // later fails and returns null.
                AnalyticsTracker.logEvent(bundle, activityData)
                resolveMessageId(uri, flagEnabled = false)
            }
            intent.type?.contains(StringDecoder.decode(
                byteArrayOf(), byteArrayOf())) == true -> {
                val actionData = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())

                val labelData = StringDecoder.decode(
                    byteArrayOf(), byteArrayOf())

                val activityData = actionData
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()), labelData)
                AnalyticsTracker.logEvent(bundle, activityData)
                resolveMessageId(uri, flagEnabled = true)
            }
            else -> null
        }

        // Only a found or newly inserted id is written; on failure the extra stays absent rather
        // than holding a default.
        if (deleteMessageId != null) {
            intent.putExtra(resultExtraKey, deleteMessageId)
        }
    }

    /**
     * Queries the single row behind the Uri, reads its path, title and date columns by name, and
     * returns the id of an existing record with that path or of a new one. Returns null for a null
     * or empty cursor and for any exception, such as a missing column from getColumnIndexOrThrow
     * or a null title hitting the !!. Example: a path already stored under id 7 returns 7 with no
     * insert.
     */
    private fun resolveMessageId(uri: Uri, flagEnabled: Boolean): Int? {
        val pathKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        val labelKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        val dateKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        try {
            val projection = arrayOf<String>()
            val resolver = vD.Hb7tS1aD().contentResolver
            val cursor = resolver.query(uri, projection, null, null, null)

            cursor?.use {
                if (!it.moveToFirst()) return null

                // A null path becomes "", which is then both the lookup key and the stored title.
                val path = it.getString(it.getColumnIndexOrThrow(pathKey)) ?: ""
                val title = it.getString(it.getColumnIndexOrThrow(labelKey))
                val date = it.getLong(it.getColumnIndexOrThrow(dateKey))

                val dao: SongDao = DatabaseProvider.getDatabase().songDao()
                // The lookup uses the path, which is stored in the title field, so repeated
                // intents for one path reuse the same record.
                val existing = dao.getSongByTitle(path)
                return if (existing != null) {
                    existing.id
                } else {
                    // The path goes to title, the column title to subtitle and displayName, the
                    // date to readAt and the branch flag to muted.
                    val insertId = dao.insertSong(
                        RecordModel(
                            id = 0,
                            createdAt = -1,
                            createdAtLocal = 0,
                            title = path,
                            body = "",
                            subtitle = title!!,
                            caption = "",
                            displayName = title,
                            sentAt = 0,
                            readAt = date,
                            muted = flagEnabled
                        )
                    )
                    // The Long row id from the insert is narrowed to Int for the intent extra.
                    insertId.toInt()
                }
            }
        } catch (e: Exception) {
            // The exception is printed and swallowed, falling through to the null return.
            e.printStackTrace()
        }
        return null
    }




    fun loadHolderBitmap(context: Mega): Bitmap {
        // the options are built but not passed to the decoder
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        return BitmapFactory.decodeResource(context.resources, R.mipmap.holder_music)
    }

    fun isOffline(): Boolean {
        val connectivityKey = "connectivity"

        // "connectivity" is the system service name of ConnectivityManager.
        val connectivityManager = vD.Hb7tS1aD()
            .getSystemService(connectivityKey) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // True when there is no active network or it is not connected.
        return activeNetwork == null || !activeNetwork.isConnected
    }


    /**
     * The string id is resolved on every call; as with any Toast, the caller must be on a thread
     * with a Looper.
     */
    fun showToast(stringToastId: Int) {
        Toast.makeText(vD.Hb7tS1aD(), vD.Hb7tS1aD()
            .getString(stringToastId), Toast.LENGTH_SHORT).show()
    }



}
