/*
 * On construction, reads the package's first-install time into a field shared by all instances.
 * Unless the prefs flag isEnabled is true, it also starts a song sync job on the app scope.
 */
package app.startup

import app.AppComponents
import com.facebook.appevents.vD
import com.android.installreferrer.api.InstallReferrerClient
import app.sync.SyncRequestJob
import app.sync.SongSyncRepository
import kotlinx.coroutines.launch
import strings.StringDecoder

class InstallTracker {

    companion object {
        /**
         * This stays 0 if the package lookup fails, and each new instance overwrites it.
         */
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

        val prefs = AppComponents.prefs().prefs
        // Both false and null start the sync job.
        if (AppComponents.prefs().isEnabled != true) {
            val repository = SongSyncRepository.instance()
            val tag = java.util.Locale.getDefault().toLanguageTag()

            // The job is launched and not awaited, so the constructor returns before the job runs.
            AppComponents.appScope().launch {
                SyncRequestJob(false, repository, tag, 5).run()
            }
        }
    }
}
