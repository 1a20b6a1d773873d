package app.session

import strings.StringDecoder
import androidx.lifecycle.C_2
import app.dispatch.MultiCallback
import app.sync.ConfigFetcher2
import app.sync.SongSyncRepository
import com.music.player.mega.http.MixTuneJsonUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.AppComponents
import org.json.JSONObject

class SessionStore {

    val storage = MMKV.mmkvWithID(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        MMKV.MULTI_PROCESS_MODE,
    )

    val state = C_2<SessionState?>()
    val observableState: C_2<SessionState?> = state

    val defaults = HashMap<String, String>()

    init {
        val saved = loadMap()
        if (saved == null) {
            updateState(LoggedOutState)
        } else {
            updateState(LoggedIn(
                Credentials(
                    primary = storage.decodeString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""
                    ) ?: "",
                    secondary = storage.decodeString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""
                    ) ?: "",
                    tertiary = storage.decodeString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""
                    ) ?: "",
                )
            ))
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
        if (observableState.wyZfODK() !is LoggedIn) {
            updateState(InvalidState)
        }
        SongSyncRepository.instance().also { creds ->
            MultiCallback(this, 22).let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (creds.enabled) {
                    it.invoke(null)
                } else {
                    // Not ready yet: run the callback from a coroutine once it is
                    AppComponents.appScope().launch { ConfigFetcher2(creds) { account -> it.invoke(account) }.run() }
                }
            }
        }
    }

    fun saveName(username: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        storage.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            username
        )
    }

    fun saveText(password: String?) {
        storage.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            password
        )
    }

    fun saveAuxValue(token: String?) {
        storage.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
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
        if (newState == observableState.wyZfODK()) return
        state.RA(newState)
    }

    fun saveMap(headers: Map<String, String>?) {
        val headersStr = JSONObject(headers ?: emptyMap<String, String>()).toString()
        storage.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            headersStr
        )
    }

    /** Forgets the signed-in account: its headers and details are removed and the state is signed out. */
    fun signOut() {
        saveMap(null)
        updateState(LoggedOutState)
    }

    // Returns null when nothing is stored, the data is unreadable or it has fewer than 12 entries
    fun loadMap(): LinkedHashMap<String, String>? {
        val headersKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val raw = storage.decodeString(headersKey, null) ?: return null
        return try {
            val json = JSONObject(raw)
            val map = LinkedHashMap<String, String>()
            json.keys().forEach { key ->
                map[key] = json.getString(key)
            }
            if (map.size < 12) null else map
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SessionStore? = null

        /** The one session store, made on first use. */
        @JvmStatic
        fun getLock(): SessionStore = instance ?: synchronized(this) {
            instance ?: SessionStore().also { instance = it }
        }
    }
}
