package com.music.player.mega.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.AppComponents
import app.connectivity.AppOpenContinuation as PlaylistRepository
import com.music.player.mega.Mega
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.receiver.CoreBroadcast
import com.work.media.tune.player.R
import util.PlayerUtils
import kotlinx.coroutines.launch
import notify.ArtworkReadyCallback
import notify.LoadArtworkTask
import notify.NotificationArtwork
import notify.NotificationPoster
import strings.StringDecoder

class CoreService : LifecycleService() {

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    val channelId = "mix_player_core"

    val channelName = "Music player"
    val notificationManager: NotificationManagerCompat
    val notificationBuilder: NotificationCompat.Builder
    val broadcastReceiver: CoreBroadcast

    init {
        val mega = Mega.instance
        notificationBuilder =
            NotificationCompat.Builder(mega, channelId).apply {
                setWhen(0)
                setTicker(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                setContentTitle(
                    with(mega) {
                        getString(R.string.app_name) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    },
                )
                setSmallIcon(R.mipmap.ic_launcher)
                setSilent(true)
                setAutoCancel(false)
                setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        broadcastReceiver = CoreBroadcast()

        notificationManager =
            NotificationManagerCompat.from(mega)
    }

    val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel: NotificationChannel = try {

                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                } catch (e: Exception) {
                    e.printStackTrace()

                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                }
                channel.setSound(null, null)
                channel.enableVibration(false)
                channel.description = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                notificationManager.createNotificationChannel(channel)
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction("com.music.player.mega.PREVIOUS")
            addAction("com.music.player.mega.NEXT")
            addAction("com.music.player.mega.PLAY_PAUSE")
            addAction("com.music.player.mega.FAVORITE")
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }

        PlaylistRepository.getLazyInstance.entryData.observe(this, Observer { refreshNotification(this, this, notificationBuilder) })
        PlaylistRepository.getLazyInstance.enabledData.observe(this, Observer { refreshNotification(this, this, notificationBuilder) })
        PlaylistRepository.getLazyInstance.savedTimeData.observe(this, Observer { refreshNotification(this, this, notificationBuilder) })
    }

    fun postNotification(
        context: CoreService,
        builder: NotificationCompat.Builder,
        progress: Long,
    ) {
        val cc = NotificationPoster(
            builder,
            context,
        )
        val state = PlaylistRepository.getLazyInstance.getCurrentEntry() ?: return

        // Show the cached artwork right away when it belongs to the current song.
        val cache = cachedArtwork
        if (cache != null && cache.first.toInt() == state.id) {
            with(cache.second) {
                val smallBg = image
                val smallFg = foreground
                val backgroundColor = color
                val smallLayout = RemoteViews(
                    Mega.instance.packageName,
                    R.layout.mix_small_player_notification_core,
                ).apply {
                    bindViews(smallBg, smallFg, backgroundColor, false, 0)
                }

                val bigBg = image
                val bigFg = foreground
                val bigLayout = RemoteViews(
                    Mega.instance.packageName,
                    R.layout.mix_big_player_notification_core,
                ).apply {
                    bindViews(bigBg, bigFg, backgroundColor, true, progress)
                }
                cc(smallLayout, bigLayout)
            }
            return
        }

        val block = ArtworkReadyCallback(
            this,
            state,
            cc,
            progress,
        )

        if (state.body.isNotEmpty()) {
            AppComponents.appScope().launch(
                block = LoadArtworkTask(
                    state,
                    block,
                ),
            )
        } else {
            block(NotificationArtwork.createDefault(Mega.instance))
        }
    }


    var cachedArtwork: Pair<Int, NotificationArtwork>? = null



    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(broadcastReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        handler.postDelayed({ refreshNotification(this, this, notificationBuilder) }, 200L)
        return START_STICKY
    }

    companion object {

        /** Extra of the notification's tap intent (LoadingActivity): opened from the player notification. */
        const val EXTRA_FROM_NOTIFICATION = "from_player_notification"

        /** Starts the service, which posts the player notification, when there is a song to show. */
        @JvmStatic
        fun syncNotification() {
            val app = Mega.instance
            if (PlaylistRepository.getLazyInstance.getCurrentEntry() != null) {
                ContextCompat.startForegroundService(app, Intent(app, CoreService::class.java))
            }
        }

        @JvmStatic
        fun refreshNotification(
            service: CoreService,
            context: CoreService,
            builder: NotificationCompat.Builder,
        ) {
            val position = PlaylistRepository.getLazyInstance.savedTimeData.value
            service.postNotification(context, builder, position ?: 0L)
        }

        fun RemoteViews.bindViews(
            smallBg: Bitmap?,
            smallFg: Bitmap?,
            backgroundColor: Int,
            bigLayout: Boolean,
            progress: Long,
        ) {
            setOnClickPendingIntent(
                R.id.prev,
                PendingIntent.getBroadcast(
                    Mega.instance,
                    1,
                    PlayerUtils.coreBroadcastIntent1,
                    PlayerUtils.pendingIntentFlags,
                ),
            )
            setOnClickPendingIntent(
                R.id.play_or_pause,
                PendingIntent.getBroadcast(
                    Mega.instance,
                    2,
                    PlayerUtils.coreBroadcastIntent3,
                    PlayerUtils.pendingIntentFlags,
                ),
            )
            setOnClickPendingIntent(
                R.id.next,
                PendingIntent.getBroadcast(
                    Mega.instance,
                    3,
                    PlayerUtils.coreBroadcastIntent2,
                    PlayerUtils.pendingIntentFlags,
                ),
            )
            if (bigLayout) {
                setOnClickPendingIntent(
                    R.id.favorite,
                    PendingIntent.getBroadcast(
                        Mega.instance,
                        4,
                        PlayerUtils.coreBroadcastIntent4,
                        PlayerUtils.pendingIntentFlags,
                    ),
                )
            }

            setOnClickPendingIntent(
                R.id.mix_not_parent,
                PendingIntent.getActivity(
                    Mega.instance,
                    5,
                    Intent(
                        Mega.instance,
                        LoadingActivity::class.java,
                    ).apply {
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(EXTRA_FROM_NOTIFICATION, true)
                    },
                    PlayerUtils.pendingIntentFlags,
                ),
            )

            PlaylistRepository.getLazyInstance.getCurrentEntry()?.let { mix ->
                setTextViewText(
                    R.id.title,
                    mix.subtitle,
                )
                setTextViewText(
                    R.id.desc,
                    mix.resolvedName(),
                )
                setImageViewBitmap(
                    R.id.image,
                    smallBg,
                )
                setImageViewBitmap(
                    R.id.image_fg,
                    smallFg,
                )
                if (bigLayout) {
                    setImageViewResource(
                        R.id.favorite,
                        if (mix.starred) {
                            R.mipmap.notify_favorite_selected
                        } else {
                            R.mipmap.notify_favorite_unselect
                        },
                    )
                    setProgressBar(
                        R.id.progress,
                        (mix.readAt / 1000).toInt(),
                        (progress / 1000).toInt(),
                        false,
                    )
                }
            }

            setInt(
                R.id.mix_not_parent,
                "setBackgroundColor",
                backgroundColor,
            )

            setImageViewResource(
                R.id.play_or_pause,
                if (PlaylistRepository.getLazyInstance.enabledLiveData.value == true) {
                    R.mipmap.notify_pause
                } else {
                    R.mipmap.notify_play
                },
            )
        }
    }
}
