/*
 * Posts a custom daily-mix push notification from a WorkManager worker, but only while the app is
 * not active and the screen is unlocked. doWork checks the app's active flag, then the keyguard,
 * then the title and channel input; if all pass, it calls showNotification and reschedules through
 * PushScheduler. showNotification skips the post if one was shown within 10 seconds, then builds a
 * RemoteViews layout with per-channel artwork, creates the channel if needed, and posts under the
 * scheduler's id for that channel. getForegroundInfo supplies the ongoing notification WorkManager
 * shows when the work runs in the foreground.
 */
package com.music.player.mega.work

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import push.PushScheduler

import app.startup.AnalyticsTracker

import strings.StringDecoder

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters

import android.app.NotificationChannel
import com.music.player.mega.Mega
import com.music.player.mega.page.loading.LoadingActivity
import com.work.media.tune.player.R

import util.PlayerUtils.pendingIntentFlagsCompat

import android.app.NotificationManager

import app.AppComponents

import kotlinx.coroutines.delay

/**
 * Posts the daily mix push notification, unless the app is currently active
 * or the device is locked.
 */
class MixEveryDayPushWork(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    /**
     * Time of the last markActive call, used to send it at most once per 2000 ms; it lives on the
     * worker instance, so it starts at 0 for each new worker object.
     */
    @JvmField
    var lastRunTime = 0L

    override fun doWork(): Result {
        val currentTime = System.currentTimeMillis()
        // While the app is active no notification is posted and the run still counts as success;
        // for example, with lastRunTime 0 and a wall-clock time far above 2000, the check passes
        // and markActive(true) is sent.
        if (Mega.instance.isActive) {
            if (currentTime - lastRunTime >= 2000L) {
                lastRunTime = currentTime
                scheduler.markActive(true)
            }
            return Result.success()
        }

        // Any exception from the keyguard lookup, the input reads or posting the notification
        // turns into a retry instead of a failure.
        return try {
            val keyguardManager =
                Mega.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // A locked device returns retry, so WorkManager runs the work again later under its
            // backoff policy rather than posting to a locked screen.
            if (keyguardManager.isKeyguardLocked) {
                Result.retry()
            } else {
                val content = inputData.getString(inputTitleKey)
                val channel = inputData.getString(inputChannelKey)
                // A missing or empty title or channel in the input data also returns retry, so no
                // notification is posted with blank text.
                if (content.isNullOrEmpty() || channel.isNullOrEmpty()) {
                    Result.retry()
                } else {
                    showNotification(content, channel)
                    // The input is fixed when scheduled: schedule again so the next day pushes the next text
                    scheduler.schedule(true)
                    Result.success()
                }
            }
        } catch (_: Exception) {
            Result.retry()
        }
    }

    /**
     * Builds the ongoing notification on the channel named by channelIdFor and takes its id from
     * the scheduler using the same base channel name.
     */
    override fun getForegroundInfo(): ForegroundInfo {
        val channelId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val applicationContext = applicationContext
        val newChannelId = channelIdFor(channelId)

        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        // Channels exist only on API 26 and later; the null check creates the channel once and
        // leaves an existing one untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManagerCompat.getNotificationChannel(newChannelId) == null) {
            notificationManagerCompat.createNotificationChannel(NotificationChannel(newChannelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, newChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .setPriority(1).setCategory(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .setContentTitle(applicationContext.getString(R.string.app_name))

        val notification = notificationBuilder.build()
        val notificationId = scheduler.notificationIdFor(channelId)
        return ForegroundInfo(notificationId, notification)
    }

    fun showNotification(content: String, channelId: String) {
        val nowMs = System.currentTimeMillis()
        val lastShownMs = AppComponents.prefs().prefs.decodeLong(
            "push_last_shown",
            0L
        )
        // Throttle: if shown at 1,000,000 ms and now is 1,008,000 ms, the 8,000 ms gap is under
        // 10,000 and the call returns; the timestamp is saved before building, so a later failure
        // still counts as shown.
        if (nowMs - lastShownMs < 10_000L) {
            return
        }
        AppComponents.prefs().prefs.encode(
            "push_last_shown",
            nowMs
        )

        val context = applicationContext
        // A distinct request code per channel keeps PendingIntents for different channels from
        // replacing each other's extras; unknown channels share 96.
        val requestCode = when (channelId) {
            "new" -> 98
            "keep" -> 97
            "today" -> 99
            else -> 96
        }

        val launchIntent = Intent(context, LoadingActivity::class.java)
        // The flags start LoadingActivity in a fresh task and drop any existing one, and the extra
        // tells it which channel the push came from.
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launchIntent.putExtra(extraTypeKey, channelId)
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            launchIntent,
            pendingIntentFlagsCompat
        )

        val contentView = RemoteViews(
            context.packageName,
            R.layout.notification_mix_up_push
        )
        // Unknown channel values fall back to the "today" artwork, here and for the image below.
        val backgroundRes = when (channelId) {
            "new" -> R.mipmap.ic_mic_push_new_bg
            "keep" -> R.mipmap.ic_mic_push_keep_bg
            "today" -> R.mipmap.ic_mic_push_today_bg
            else -> R.mipmap.ic_mic_push_today_bg
        }
        contentView.setImageViewResource(R.id.background, backgroundRes)

        val imageRes = when (channelId) {
            "new" -> R.mipmap.ic_mic_push_new_image
            "keep" -> R.mipmap.ic_mic_push_keep_image
            "today" -> R.mipmap.ic_mic_push_today_image
            else -> R.mipmap.ic_mic_push_today_image
        }
        contentView.setImageViewResource(R.id.image, imageRes)

        // A tap on the layout's root view fires the same intent as the notification's content
        // intent.
        contentView.setOnClickPendingIntent(R.id.mix_not_parent, pendingIntent)
        contentView.setTextViewText(R.id.content, content)

        // For example, channel "new" posts on channel "mix_push_new".
        val pushChannelId = channelIdFor(channelId)
        val notificationBuilder = NotificationCompat.Builder(context, pushChannelId)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentIntent(pendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(0L, 1000L))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(contentView)
            .setCustomHeadsUpContentView(contentView)
            .setCustomBigContentView(contentView)

        val notification = notificationBuilder.build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // On API 26 and later the channel's sound and vibration govern alerts, so they mirror the
        // builder's settings; the channel's visible name is the raw channel value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManagerCompat.getNotificationChannel(pushChannelId) == null) {
            val channel = NotificationChannel(pushChannelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(0L, 1000L)
            notificationManagerCompat.createNotificationChannel(channel)
        }

        // Cancelling the old notification with this id first makes the new one post as a fresh
        // alert instead of quietly updating the old one.
        val notificationId = scheduler.notificationIdFor(channelId)
        notificationManagerCompat.cancel(notificationId)
        notificationManagerCompat.notify(notificationId, notification)

        AnalyticsTracker.logEvent(
            event = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            params = Bundle().apply {
                putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), channelId)
            }
        )

        Mega.appScope.launch(Dispatchers.IO) {
            while (true) {
                delay(30000L)
            }
        }
    }

    /**
     * Input data must use inputTitleKey and inputChannelKey, and LoadingActivity reads the channel
     * from extraTypeKey.
     */
    companion object {
        @JvmField
        val inputTitleKey = "title"

        @JvmField
        val inputChannelKey = "channel"

        @JvmField
        val extraTypeKey = "push_channel"

        @JvmField
        val scheduler = PushScheduler

        /**
         * Prefixes the push channel value with "mix_push_", so every channel this worker creates
         * has that form.
         */
        @JvmStatic
        fun channelIdFor(channelId: String): String {
            return "mix_push_" + channelId
        }
    }
}
