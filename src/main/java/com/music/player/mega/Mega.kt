package com.music.player.mega

import android.app.Activity
import android.app.ActivityManager
import android.content.IntentFilter
import android.os.Build
import base.BaseApplication
import callables.ConfigCallable
import callbacks.SdkListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.bumptech.glide.z
import com.facebook.appevents.vD
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Tasks
import com.music.player.mega.http.download.MixDownloadBroadCast
import config.ConfigComponent
import config.SettingsBuilder
import coroutines.Launcher
import di.ServiceLocator
import dispatch.BackgroundDispatcher
import lifecycle.ActivityTracker
import listeners.ConfigUpdateCallback
import lists.ListUtils
import pages.PageRoot
import player.FeatureFlags
import push.PushScheduler
import services.ServiceHub
import settings.ConfigSettings
import setup.ConfigSettingsInit
import app.startup.AnalyticsTracker
import app.startup.LocaleHelper
import startup.ReferrerClient
import startup.ReferrerLoadJob
import startup.UserIdLoadJob
import syncer.DbSyncJob
import strings.StringDecoder
import threads.AppDispatchers

class Mega : BaseApplication() {
    var isPushRegistered = false
    var isDownloadReceiverRegistered = false
    var isTracking = false

    val currentActivity: Activity?
        get() = (ListUtils.elementOrNull(0, activities) as Activity?)?.takeUnless { it.isDestroyed || it.isFinishing }

    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        vD.Zqdyt = this
        LocaleHelper.updateResourcesLocale(this, LocaleHelper.systemLocales(this))
        val pid = android.os.Process.myPid()
        var processName: String? = null
        val activityManager =
            getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as ActivityManager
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
            return
        }
        try {
            ServiceHub.initialize(this)
            val remoteConfig =
                (ServiceHub.getInstance().get(ConfigComponent::class.java) as ConfigComponent).getDefault()
            val settingsInit = ConfigSettingsInit.INSTANCE
            val settingsBuilder = SettingsBuilder()
            settingsInit.invoke(settingsBuilder)
            val settings = ConfigSettings(settingsBuilder)
            Tasks.call(remoteConfig.executor, ConfigCallable(5, remoteConfig, settings))
            val updateCallback = ConfigUpdateCallback()
            val handler = remoteConfig.realtimeHandler
            synchronized(handler) {
                handler.listeners.add(updateCallback)
                handler.start()
            }
            remoteConfig.fetchAndActivate().addOnFailureListener(SdkListener(20))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MobileAds.initialize(this)
        val adjustKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val adjustEnvironment = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        with(AdjustConfig(this, adjustKey, adjustEnvironment)) {
            setSendInBackground(true)
            setOnAttributionChangedListener(SdkListener(21))
            Adjust.onCreate(this)
        }
        val referrerClient = ReferrerClient()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AnalyticsTracker.track()
        // First launch: remember the launch time and set the initial flag
        if (ServiceLocator.preferences().firstLaunchTime() == null) {
            val preferences = ServiceLocator.preferences()
            val now = System.currentTimeMillis()
            val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preferences.store.encode(key, now)
            val flagsCompanion = FeatureFlags.Companion
            val flags = flagsCompanion.getInstance()
            if (!flags.isLoaded()) {
                flags.setFlag(0, true)
            }
            val flagsAgain = flagsCompanion.getInstance()
            if (!flagsAgain.isLoaded()) {
                flagsAgain.setFlag(0, false)
            }
        } else {
            AnalyticsTracker.track()
        }
        PageRoot.loadHistory()
        PageRoot.loadFavorites()
        PageRoot.loadPlaylists()
        PageRoot.loadDownloads()
        if (ServiceLocator.preferences().storedUserId() == null) {
            AnalyticsTracker.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            Launcher.launch(ServiceLocator.appScope(), BackgroundDispatcher.INSTANCE, UserIdLoadJob(null), 2)
        }
        if (ServiceLocator.preferences().storedReferrer() == null) {
            Launcher.launch(
                ServiceLocator.appScope(),
                BackgroundDispatcher.INSTANCE,
                ReferrerLoadJob(referrerClient, null),
                2
            )
        }
        Launcher.launch(ServiceLocator.appScope(), null, DbSyncJob(null), 3)
        registerActivityLifecycleCallbacks(ActivityTracker(this))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val defaultIntentFilters = IntentFilter().apply {
            addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.mbridge.msdk.foundation.webview.PG2n47vw.h(
                this@Mega,
                MixDownloadBroadCast(),
                defaultIntentFilters
            )
        } else {
            registerReceiver(MixDownloadBroadCast(), defaultIntentFilters)
        }
        PushScheduler.schedule(true)
        ServiceLocator.preferences().setLaunchCount(0)
    }

    companion object {
        @JvmField
        val mainScope = z.IV83ugS(AppDispatchers.MAIN)
    }
}
