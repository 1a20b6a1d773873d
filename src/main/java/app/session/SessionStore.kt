/*
 * Keeps the session in a multi-process MMKV store and publishes the current SessionState through
 * state. On construction it reads the stored header map: without a valid map the state becomes
 * LoggedOutState, otherwise it becomes LoggedIn, built from the stored name, email and avatar
 * strings, and syncState runs. Each save method writes one key, signOut clears the header and
 * account keys plus web cookies, and getLock hands out one shared instance.
 */
package app.session

import strings.StringDecoder
import androidx.lifecycle.C_2
import app.dispatch.MultiCallback
import app.sync.AccountFetcher
import app.sync.SongSyncRepository
import com.music.player.mega.http.MixTuneJsonUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.AppComponents
import org.json.JSONObject
import android.webkit.CookieManager

class SessionStore {

    /**
     * Multi-process mode lets other processes of the app open the same store ID and see these
     * values.
     */
    val storage = MMKV.mmkvWithID(
        STORE_ID,
        MMKV.MULTI_PROCESS_MODE,
    )

    val state = C_2<SessionState?>()
    val observableState: C_2<SessionState?> = state

    val defaults = HashMap<String, String>()

    init {
        val saved = loadMap()
        // Being signed in depends only on the header map; an account string that was never saved
        // comes back as an empty string.
        if (saved == null) {
            updateState(LoggedOutState)
        } else {
            updateState(LoggedIn(
                Credentials(
                    primary = storage.decodeString(
                        KEY_NAME, ""
                    ) ?: "",
                    secondary = storage.decodeString(
                        KEY_EMAIL, ""
                    ) ?: "",
                    tertiary = storage.decodeString(
                        KEY_AVATAR, ""
                    ) ?: "",
                )
            ))
            // Runs after LoggedIn is set, so syncState's check leaves that state in place.
            syncState()
        }
        defaults[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        defaults[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            MixTuneJsonUtils.defaultValuePrefix() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        defaults[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun syncState() {
        // Any state other than LoggedIn is replaced by InvalidState before the account lookup
        // starts.
        if (observableState.wyZfODK() !is LoggedIn) {
            updateState(InvalidState)
        }
        SongSyncRepository.instance().also { creds ->
            MultiCallback(this, 22).let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // When sync is disabled the callback receives null at once; otherwise
                // AccountFetcher runs inside the app-wide coroutine scope and hands its account to
                // the same callback.
                if (!creds.enabled) {
                    it.invoke(null)
                } else {
                    // Not ready yet: run the callback from a coroutine once it is
                    AppComponents.appScope().launch { AccountFetcher(creds) { account -> it.invoke(account) }.run() }
                }
            }
        }
    }

    fun saveName(username: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        storage.encode(
            KEY_NAME,
            username
        )
    }

    /**
     * Stored under KEY_EMAIL, the slot the constructor reads back as Credentials.secondary.
     */
    fun saveText(password: String?) {
        storage.encode(
            KEY_EMAIL,
            password
        )
    }

    fun saveAuxValue(token: String?) {
        storage.encode(
            KEY_AVATAR,
            token
        )
    }

    fun saveValue(refreshToken: String?) {
        storage.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            refreshToken
        )
    }

    fun updateState(newState: SessionState?) {
        // Compared with equals, so a LoggedIn holding equal credentials is not published a second
        // time.
        if (newState == observableState.wyZfODK()) return
        state.RA(newState)
    }

    fun saveMap(headers: Map<String, String>?) {
        // A null map is stored as an empty JSON object, which loadMap then rejects for having
        // fewer than 12 entries.
        val headersStr = JSONObject(headers ?: emptyMap<String, String>()).toString()
        storage.encode(
            KEY_HEADERS,
            headersStr
        )
    }

    /**
     * Forgets the signed-in account: its headers, its details and the sign-in page's cookies (else the page would
     * sign the same account in again) are removed and the state is signed out.
     */
    fun signOut() {
        for (key in listOf(KEY_HEADERS, KEY_NAME, KEY_EMAIL, KEY_AVATAR)) storage.encode(key, null as String?)
        CookieManager.getInstance().removeAllCookies(null)
        updateState(LoggedOutState)
    }

    // Returns null when nothing is stored, the data is unreadable or it has fewer than 12 entries
    fun loadMap(): LinkedHashMap<String, String>? {
        val headersKey = KEY_HEADERS
        val raw = storage.decodeString(headersKey, null) ?: return null
        return try {
            val json = JSONObject(raw)
            val map = LinkedHashMap<String, String>()
            json.keys().forEach { key ->
                map[key] = json.getString(key)
            }
            // For example, 11 entries give null and 12 give the map.
            if (map.size < 12) null else map
        } catch (e: Exception) {
            // Malformed JSON is logged and treated the same as no stored session.
            e.printStackTrace()
            null
        }
    }

    companion object {
        /** The MMKV store of the session. */
        const val STORE_ID = "youtube_session"
        const val KEY_HEADERS = "session_headers"
        const val KEY_NAME = "account_name"
        const val KEY_EMAIL = "account_email"

        /** The account's photo, also the Me page's background. */
        const val KEY_AVATAR = "account_avatar"

        @Volatile
        @JvmField
        var instance: SessionStore? = null

        /** The one session store, made on first use. */
        @JvmStatic
        fun getLock(): SessionStore = instance ?: synchronized(this) {
            // Checked again under the lock so two threads that both saw null create only one
            // store; Volatile makes the finished instance visible to the other threads.
            instance ?: SessionStore().also { instance = it }
        }
    }
}
