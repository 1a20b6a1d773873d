/*
 * Robolectric tests of what the Mega application sets up when it starts, of how it tracks
 * activities, and of the install-referrer code. The first test reads the state left after start:
 * the singleton, the first-launch time, the remote-config fetch interval, the ad and attribution
 * setup, the download receivers, a queued push work and a user id that may be stored late. The
 * referrer tests call InstallReferrerFetcher and InstallReferrerListener directly on a fresh
 * InstallTracker. One uses the real client; the other uses a hand-built client whose read throws.
 */
package com.music.player.mega

import android.app.Activity
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.AppComponents
import android.os.RemoteException
import app.startup.InstallReferrerFetcher
import app.startup.InstallReferrerListener
import app.startup.InstallTracker
import com.adjust.sdk.Adjust
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.music.player.mega.http.download.MixDownloadBroadCast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class MegaTest {

    /**
     * A getter, so each access reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Mega

    @Test
    fun theStartSetsUpTheApp() {
        assertSame(app, Mega.instance)
        assertNotNull(AppComponents.prefs().firstLaunchTime())
        assertEquals(3600L, FirebaseRemoteConfig.getInstance().settings?.minimumFetchIntervalInSeconds)
        assertSame(app, MobileAds.initializedWith)
        assertEquals("sandbox", Adjust.config?.environment)
        // Both download actions must resolve to a registered MixDownloadBroadCast; a missing
        // registration for either one fails the test.
        for (action in listOf(MixDownloadBroadCast.cancelAction, MixDownloadBroadCast.stateChangeAction)) {
            assertTrue(shadowOf(app).getReceiversForIntent(Intent(action)).any { it is MixDownloadBroadCast })
        }
        // Blocks for at most ten seconds on the WorkManager future; single() also fails if no
        // work, or more than one, shares the unique name.
        val push = WorkManager.getInstance(app).getWorkInfosForUniqueWork(PushScheduler.WORK_NAME).get(10, TimeUnit.SECONDS)
        assertEquals(WorkInfo.State.ENQUEUED, push.single().state)
        // The user id is written off the test thread, so the test polls every 20 ms for at most
        // five seconds before asserting.
        val deadline = System.currentTimeMillis() + 5_000
        while (AppComponents.prefs().storedUserId() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNotNull(AppComponents.prefs().storedUserId())
    }

    @Test
    fun theTopActivityAndTheForegroundFlagFollowTheActivities() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), app.currentActivity)
        assertTrue(app.isActive)
        // Pause then stop must clear the foreground flag; currentActivity is only expected to be
        // null after destroy.
        controller.pause().stop()
        assertFalse(app.isActive)
        controller.destroy()
        assertEquals(null, app.currentActivity)
    }

    @Test
    fun theReferrerJobWaitsThenConnectsTheInstallReferrerClient() {
        val tracker = InstallTracker()
        // The fetcher is cast to a suspending lambda type and invoked inside runBlocking, so the
        // test waits out its whole run, including any wait it makes, before checking the client.
        @Suppress("UNCHECKED_CAST")
        val job = InstallReferrerFetcher(tracker, null) as suspend CoroutineScope.() -> Unit
        runBlocking { job() }
        assertNotNull(tracker.installReferrerClient)
    }

    @Test
    fun aReferrerServiceThatDropsWhileItIsReadIsStillDisconnected() {
        var ended = false
        val tracker = InstallTracker()
        // The client reports ready, but its read throws RemoteException, so the listener's OK path
        // fails midway; the test still requires endConnection to have been called.
        tracker.installReferrerClient = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() { ended = true }
            override fun getInstallReferrer(): ReferrerDetails = throw RemoteException()
        }
        InstallReferrerListener(tracker).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        assertTrue(ended)
    }
}
