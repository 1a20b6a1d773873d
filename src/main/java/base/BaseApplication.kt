package base

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import com.tencent.mmkv.MMKV

/**
 * The application base: starts MMKV, gives WorkManager its configuration (it is initialised on first use,
 * since library manifests are not merged), and holds the live activities (newest first) and whether one
 * of them is started, both kept by lifecycle.ActivityTracker.
 */
open class BaseApplication : Application(), Configuration.Provider {

    /**
     * Newest first: index 0 is the most recent activity.
     */
    val activities = ArrayList<Activity>()

    var isActive = false

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // MMKV has to be initialised before any preference is read, so this runs at application
        // start.
        MMKV.initialize(this)
    }
}
