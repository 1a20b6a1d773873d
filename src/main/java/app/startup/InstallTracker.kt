package app.startup

import appcoroutines.AppComponents
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.appevents.vD
import com.music.player.mega.Mega
import app.sync.ConfigFetcher
import app.sync.SongSyncRepository
import kotlinx.coroutines.launch
import app.prefs.MmkvPrefs
import strings.StringDecoder

class InstallTracker {

    companion object {
        var firstInstallTime: Long = 0L
    }

    var installReferrerClient: InstallReferrerClient? = null

    init {
        try {
            firstInstallTime = vD.Hb7tS1aD().packageManager
                .getPackageInfo(vD.Hb7tS1aD().packageName, 0).firstInstallTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val prefs = MmkvPrefs.store
        if (AppComponents.settings().isEnabled() != true) {
            val settings = ConfigFetcher.getInstance()
            val repository = SongSyncRepository.instance
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (!settings.enabled()) {
                val shared = Mega.shared
                AppComponents.scope().launch {
                    settings.fetch(repository)
                }
            }
        }
    }
}
