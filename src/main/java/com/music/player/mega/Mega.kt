/*
 * Application class that sets the app locale, finds the name of its own process, and stops there
 * unless it is the main process. In the main process it sets up Firebase Remote Config, Google
 * Mobile Ads, Adjust and analytics, and records first-launch data. It then loads stored page data
 * after the database is initialised and starts background jobs for the user id, install referrer
 * and database sync. It also tracks activities, registers a download broadcast receiver and
 * schedules push work. The companion object exposes the application instance and two coroutine
 * scopes.
 */
package com.music.player.mega

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import base.BaseApplication
import app.dispatch.SwitchingCallback as SdkListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.appevents.vD
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Tasks
import com.music.player.mega.http.download.MixDownloadBroadCast
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as SettingsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.AppComponents as ServiceLocator
import lifecycle.ActivityTracker
import listeners.ConfigUpdateCallback
import app.data.refresh.DatabaseProvider
import pages.PageRoot
import player.FeatureFlags
import push.PushScheduler
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.startup.AnalyticsTracker
import app.startup.LocaleHelper
import app.startup.InstallTracker as ReferrerClient
import app.startup.InstallReferrerFetcher
import startup.UserIdLoadJob
import syncer.DbSyncJob
import app.startup.StartupHelper
import strings.StringDecoder
import java.util.Locale

class Mega : BaseApplication() {
    var isPushRegistered = false
    var isDownloadReceiverRegistered = false
    var isTracking = false
    var recreatePending = false
    var languageChanged = false

    /**
     * Takes the first entry of activities and returns null if the list is empty or that activity
     * is destroyed or finishing.
     */
    val currentActivity: Activity?
        get() = activities.getOrNull(0)?.takeUnless { it.isDestroyed || it.isFinishing }

    /** The activity on top, or null ([currentActivity]). */
    fun currentActivity(): Activity? = currentActivity

    /** Whether an activity of the app is started ([isActive]). */
    val foreground: Boolean
        get() = isActive

    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        vD.Zqdyt = this
        LocaleHelper.updateResourcesLocale(this, LocaleHelper.systemLocales(this))
        // The pid is matched against the running processes to get this process's name; if
        // runningAppProcesses is null, processName stays null and the check below returns early.
        val pid = android.os.Process.myPid()
        var processName: String? = null
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        if (runningProcesses != null) {
            for (processInfo in runningProcesses) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName
                    break
                }
            }
        }
        // Everything below only runs in the main application process
        if (processName != packageName) {
            // For example, a process named with the package name plus ":worker" returns here and
            // skips all SDK setup.
            return
        }
        // Any exception during Firebase setup is caught and printed, so startup still goes on to
        // ads and Adjust.
        try {
            FirebaseApp.initializeApp(this)
            val remoteConfig =
                FirebaseRemoteConfig.getInstance()
            val settingsBuilder = SettingsBuilder()
            // 3600 seconds is a minimum of one hour between remote config fetches.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
            remoteConfig.setConfigSettingsAsync(settingsBuilder.build())
            val updateCallback = ConfigUpdateCallback()
            remoteConfig.addOnConfigUpdateListener(updateCallback)
            // Only failure gets a listener here, a SdkListener built with 20; a successful fetch
            // and activation has no callback in this method.
            remoteConfig.fetchAndActivate().addOnFailureListener(SdkListener(20))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MobileAds.initialize(this)
        val adjustKey = "megaplayer01"
        val adjustEnvironment = AdjustConfig.ENVIRONMENT_SANDBOX
        // Inside with, this is the AdjustConfig, so Adjust.onCreate receives the config, built for
        // the sandbox environment.
        with(AdjustConfig(this, adjustKey, adjustEnvironment)) {
            setSendInBackground(true)
            setOnAttributionChangedListener(SdkListener(21))
            Adjust.onCreate(this)
        }
        StartupHelper.init() // polls the Adjust attribution until the install's network is known
        // This client is used only further down, when no referrer is stored yet.
        val referrerClient = ReferrerClient()
        AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // First launch: remember the launch time and set the initial flag
        if (ServiceLocator.preferences().firstLaunchTime() == null) {
            val preferences = ServiceLocator.preferences()
            val now = System.currentTimeMillis()
            val key = "first_launch_time"
            preferences.store.encode(key, now)
            val flagsCompanion = FeatureFlags.Companion
            val flags = flagsCompanion.getInstance()
            // If the flags stay unloaded through both checks, flag 0 is set to true and then to
            // false, so the second write is the one that stays.
            if (!flags.isLoaded()) {
                flags.setFlag(0, true)
            }
            val flagsAgain = flagsCompanion.getInstance()
            if (!flagsAgain.isLoaded()) {
                flagsAgain.setFlag(0, false)
            }
        } else {
            // Runs on each launch after the first.
            AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // The database is initialised before the four PageRoot loads that follow.
        DatabaseProvider.init(this)
        PageRoot.loadHistory()
        PageRoot.loadFavorites()
        PageRoot.loadPlaylists()
        PageRoot.loadDownloads()
        if (ServiceLocator.preferences().storedUserId() == null) {
            AnalyticsTracker.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The job runs on IO in the app scope and is not awaited, so onCreate carries on at
            // once.
            ServiceLocator.appScope().launch(Dispatchers.IO) { UserIdLoadJob.run() }
        }
        if (ServiceLocator.preferences().storedReferrer() == null) {
            // The fetcher is cast to a suspend lambda so that it can serve as the launch block,
            // run on IO.
            ServiceLocator.appScope().launch(
                Dispatchers.IO,
                block = InstallReferrerFetcher(referrerClient, null) as suspend CoroutineScope.() -> Unit
            )
        }
        // No dispatcher is passed, so the sync job runs on the app scope's own context.
        ServiceLocator.appScope().launch(block = DbSyncJob(null))
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val defaultIntentFilters = IntentFilter().apply {
            addAction(MixDownloadBroadCast.cancelAction)
            addAction(MixDownloadBroadCast.stateChangeAction)
        }
        // From API 33, the receiver is registered as not exported, so other apps cannot send it
        // these actions; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                MixDownloadBroadCast(),
                defaultIntentFilters,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(MixDownloadBroadCast(), defaultIntentFilters)
        }
        PushScheduler.schedule(true)
        // The launch count is reset to 0 each time the main process is created.
        ServiceLocator.preferences().setLaunchCount(0)
    }

    companion object {
        /** The application ([vD.Zqdyt]). */
        val instance: Mega
            get() = vD.Zqdyt

        /**
         * The SupervisorJob keeps one failing child from cancelling its siblings or the scope;
         * children run on the main thread.
         */
        @JvmField
        val mainScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main)

        /**
         * Each read asks ServiceLocator for the scope again.
         */
        val appScope: CoroutineScope
            get() = ServiceLocator.appScope()
    }
}

/** The locale the app shows, from the saved language or the system's ([LocaleHelper.resolveLocale]). */
private fun LocaleHelper.systemLocales(context: Context): Locale = resolveLocale(context)
