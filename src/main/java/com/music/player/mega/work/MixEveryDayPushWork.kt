package com.music.player.mega.work

import background.BackgroundContext

import launching.launchTask

import scheduling.PushScheduler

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

import com.mbridge.msdk.foundation.webview.ChannelSupport
import com.music.player.mega.Mega
import com.music.player.mega.page.loading.LoadingActivity
import com.work.media.tune.player.R

import compat.PendingIntentFlagsCompat

import push.PushChannels

import app.prefs.MmkvPrefs

import kotlinx.coroutines.delay

/**
 * Posts the daily mix push notification, unless the app is currently active
 * or the device is locked.
 */
class MixEveryDayPushWork(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    @JvmField
    var lastRunTime = 0L

    override fun doWork(): Result {
        val currentTime = System.currentTimeMillis()
        if (Mega.instance.isActive) {
            if (currentTime - lastRunTime >= 2000L) {
                lastRunTime = currentTime
                scheduler.markActive(true)
            }
            return Result.success()
        }

        return try {
            val keyguardManager =
                Mega.instance.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as KeyguardManager
            if (keyguardManager.isKeyguardLocked) {
                Result.retry()
            } else {
                val content = inputData.getString(inputTitleKey)
                val channel = inputData.getString(inputChannelKey)
                if (content.isNullOrEmpty() || channel.isNullOrEmpty()) {
                    Result.retry()
                } else {
                    showNotification(content, channel)
                    Result.success()
                }
            }
        } catch (_: Exception) {
            Result.retry()
        }
    }

    override fun getForegroundInfo(): ForegroundInfo {
        val channelId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val applicationContext = applicationContext
        val newChannelId = channelIdFor(channelId)

        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManagerCompat.getNotificationChannel(newChannelId) == null) {
            ChannelSupport.prepare()
            notificationManagerCompat.createNotificationChannel(ChannelSupport.createChannel(newChannelId, channelId))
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
        val lastShownMs = MmkvPrefs.instance.mmkv.decodeLong(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0L
        )
        if (nowMs - lastShownMs < 10_000L) {
            return
        }
        MmkvPrefs.instance.mmkv.encode(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            nowMs
        )

        val context = applicationContext
        val requestCode = when (channelId) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 98
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 97
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 99
            else -> 96
        }

        val launchIntent = Intent(context, LoadingActivity::class.java)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        launchIntent.putExtra(extraTypeKey, channelId)
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            launchIntent,
            PendingIntentFlagsCompat.flags
        )

        val contentView = RemoteViews(
            context.packageName,
            R.layout.notification_mix_up_push
        )
        val backgroundRes = when (channelId) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_new_bg
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_keep_bg
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_today_bg
            else -> R.mipmap.ic_mic_push_today_bg
        }
        contentView.setImageViewResource(R.id.background, backgroundRes)

        val imageRes = when (channelId) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_new_image
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_keep_image
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> R.mipmap.ic_mic_push_today_image
            else -> R.mipmap.ic_mic_push_today_image
        }
        contentView.setImageViewResource(R.id.image, imageRes)

        contentView.setOnClickPendingIntent(R.id.mix_not_parent, pendingIntent)
        contentView.setTextViewText(R.id.content, content)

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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManagerCompat.getNotificationChannel(pushChannelId) == null) {
            ChannelSupport.prepare()
            val channel = PushChannels.createChannel(pushChannelId, channelId)
            channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            ChannelSupport.configure(channel)
            channel.vibrationPattern = longArrayOf(0L, 1000L)
            notificationManagerCompat.createNotificationChannel(channel)
        }

        val notificationId = scheduler.notificationIdFor(channelId)
        notificationManagerCompat.cancel(notificationId)
        notificationManagerCompat.notify(notificationId, notification)

        AnalyticsTracker.logEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            Bundle().apply {
                putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), channelId)
            }
        )

        launchTask(Mega.appScope, BackgroundContext) {
            while (true) {
                delay(30000L)
            }
        }
    }

    companion object {
        @JvmField
        val inputTitleKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val inputChannelKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val extraTypeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val scheduler = PushScheduler(25, 0)

        @JvmStatic
        fun channelIdFor(channelId: String): String {
            return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + channelId
        }
    }
}
