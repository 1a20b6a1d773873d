package push

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.music.player.mega.Mega
import com.music.player.mega.work.MixEveryDayPushWork
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The daily mix push: MixEveryDayPushWork, due a day after the app was last started or in use. */
object PushScheduler {

    /**
     * The unique work name: scheduling again never adds a second daily push, it keeps or replaces
     * the one under this name.
     */
    const val WORK_NAME = "mix_every_day_push"
    private const val FIRST_NOTIFICATION_ID = 25

    /** The push channels (new songs, keep listening, today's mix) and their texts; one a day in turn. */
    private val channels = listOf("new", "keep", "today")
    private val texts = listOf(
        "New songs are waiting for you. Tap to listen.",
        "Keep the music going: your songs are one tap away.",
        "Your mix for today is ready. Tap to play.",
    )

    /** Schedules the push a day from now; [replace] puts off the one already scheduled. */
    fun schedule(replace: Boolean) {
        // Channel and text share one index, so the two lists must stay the same length and order.
        // Example: day 100 gives 100 % 3 = 1, the "keep" channel and its text.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % channels.size
        val input = Data.Builder()
            .putString(MixEveryDayPushWork.inputTitleKey, texts[day])
            .putString(MixEveryDayPushWork.inputChannelKey, channels[day])
            .build()
        // A one-day period with a one-day initial delay: the first push comes a day after
        // scheduling. The input chosen above stays with the request, so each run repeats it until
        // the next schedule.
        val request = PeriodicWorkRequest.Builder(MixEveryDayPushWork::class.java, 1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.DAYS)
            .setInputData(input)
            .build()
        // CANCEL_AND_REENQUEUE restarts the one-day wait from now. KEEP leaves an existing
        // schedule as it is.
        val policy = if (replace) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP
        WorkManager.getInstance(Mega.instance).enqueueUniquePeriodicWork(WORK_NAME, policy, request)
    }

    /** The app was in use when the push was due: the next one comes a day later. */
    fun markActive(active: Boolean) = schedule(active)

    /**
     * indexOf gives -1 for an unknown channel, which is raised to 0. Unknown ids share 25 with
     * "new"; "today" gets 27.
     */
    fun notificationIdFor(channelId: String): Int = FIRST_NOTIFICATION_ID + channels.indexOf(channelId).coerceAtLeast(0)
}
