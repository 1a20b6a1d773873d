package app.session

import strings.StringDecoder
import androidx.lifecycle.C_2
import app.dispatch.MultiCallback
import app.sync.ConfigFetcher2
import app.sync.SongSyncRepository
import com.music.player.mega.http.MixTuneJsonUtils
import com.tencent.mmkv.MMKV
import coroutines.Launcher
import scopes.ScopeProvider
import org.json.JSONObject

class SessionStore {

    val storage = MMKV.mmkvWithID(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        MMKV.MULTI_PROCESS_MODE,
    )

    val state = C_2()
    val observableState: C_2 = state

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
        SongSyncRepository.ioDispatcher.cachedItems().also { creds ->
            MultiCallback(this, 22).let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (creds.enabled) {
                    it.invoke(null)
                } else {
                    // Not ready yet: run the callback from a coroutine once it is
                    Launcher.launch(ScopeProvider.scope(), null, ConfigFetcher2(creds, it, null), 3)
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
    }
}
