/*
 * Runs MixEveryDayPushWork through WorkManager with a title and channel in its input, then checks
 * the posted notification and where its tap leads. PushScheduler.notificationIdFor derives the
 * notification id from the channel string, and MixEveryDayPushWork.channelIdFor derives the
 * channel id from it. The tap's intent goes through LoadingActivity before reaching MainActivity.
 */
package settings

import android.app.NotificationManager
import android.widget.FrameLayout
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.page.main.MainActivity
import com.music.player.mega.work.MixEveryDayPushWork
import com.work.media.tune.player.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushScheduler

@RunWith(RobolectricTestRunner::class)
class DailyPushTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the daily worker once, as WorkManager runs the scheduled one, with today's message. */
    private fun runDailyWorker(channel: String): WorkInfo.State {
        val input = Data.Builder()
            .putString(MixEveryDayPushWork.inputTitleKey, "Your mix for today is ready. Tap to play.")
            .putString(MixEveryDayPushWork.inputChannelKey, channel)
            .build()
        val request = OneTimeWorkRequest.Builder(MixEveryDayPushWork::class.java).setInputData(input).build()
        val work = WorkManager.getInstance(app)
        // Waits up to ten seconds for the enqueue to be accepted; a timeout throws.
        work.enqueue(request).result.get(10, TimeUnit.SECONDS)
        var state = WorkInfo.State.ENQUEUED
        // Polls the work's info, keeping the last state seen, until it is finished, whether
        // succeeded, failed or cancelled.
        settleUntil { work.getWorkInfoById(request.id).get().state.also { state = it }.isFinished }
        return state
    }

    @Test
    fun theDailyWorkerPostsItsNotificationAndItsTapOpensTheApp() {
        assertEquals(WorkInfo.State.SUCCEEDED, runDailyWorker("today"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = notifications.getNotification(PushScheduler.notificationIdFor("today"))
        assertEquals(MixEveryDayPushWork.channelIdFor("today"), notification.channelId)
        // The custom content view is inflated into a throwaway FrameLayout so its text can be read
        // and its root clicked.
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals("Your mix for today is ready. Tap to play.", view.findViewById<android.widget.TextView>(R.id.content).text.toString())

        view.findViewById<android.view.View>(R.id.mix_not_parent).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(LoadingActivity::class.java.name, open.component!!.className)
        // LoadingActivity forwards to MainActivity with the push channel and a false
        // language-choice flag. Because the default is true, a false reading proves the flag was
        // set explicitly.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, open).setup().get()
        val main = shadowOf(loading).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("today", main.getStringExtra(LoadingActivity.EXTRA_PUSH_CHANNEL))
        assertFalse(main.getBooleanExtra(LoadingActivity.EXTRA_CHOOSE_LANGUAGE, true))
    }

    @Test
    fun noNotificationWhileTheAppIsInUse() {
        // An open MainActivity means the app is in use, so the worker still succeeds but posts
        // nothing.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(WorkInfo.State.SUCCEEDED, runDailyWorker("new"))
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
