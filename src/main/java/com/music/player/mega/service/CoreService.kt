package com.music.player.mega.service

import SyajbYo.AUgCqH6
import android.app.NotificationChannel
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
import androidx.lifecycle.tTg
import com.facebook.appevents.vD
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.receiver.CoreBroadcast
import com.work.media.tune.player.R
import common.TaskRunnable
import compat.ReceiverCompat
import helper.ArtworkFactory
import intents.NotificationIntents
import kotlinx.coroutines.launch
import notify.ArtworkReadyCallback
import notify.LoadArtworkTask
import notify.NotificationArtwork
import notify.NotificationPoster
import notify.ServiceObserver
import player.PlayerController
import player.PlaylistRepository
import scope.AppScope

class CoreService : LifecycleService() {

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    val channelId = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())

    val channelName = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
    val notificationManager: NotificationManagerCompat
    val notificationBuilder: NotificationCompat.Builder
    val broadcastReceiver: CoreBroadcast

    init {
        val mega = vD.Hb7tS1aD()
        notificationBuilder =
            NotificationCompat.Builder(mega, channelId).apply {
                setWhen(0)
                setTicker(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
                vrWfHO48(
                    with(mega) {
                        getString(R.string.app_name) + AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                    },
                )
                setSmallIcon(R.mipmap.ic_launcher)
                lrtpvq = true
                setAutoCancel(false)
                aASyOcI = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                AfshBl = 10000
                hy1 = 1
            }
        AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())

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
                    com.mbridge.msdk.foundation.webview.PG2n47vw.cxCIhoS()
                    com.mbridge.msdk.foundation.webview.PG2n47vw.vrWfHO48(channelId, channelName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    com.mbridge.msdk.foundation.webview.PG2n47vw.cxCIhoS()
                    com.mbridge.msdk.foundation.webview.PG2n47vw.vrWfHO48(channelId, channelName)
                }
                com.mbridge.msdk.foundation.webview.PG2n47vw.YO2QjHd(channel)
                com.mbridge.msdk.foundation.webview.PG2n47vw.jFYrpH(channel)
                channel.description = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                notificationManager.createNotificationChannel(channel)
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
            addAction(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
            addAction(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
            addAction(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, broadcastReceiver, intentFilter)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }

        PlaylistRepository.getInstance().currentSongData.observe(this, tTg(25, ServiceObserver(this, 0)))
        PlaylistRepository.getInstance().playingData.observe(this, tTg(25, ServiceObserver(this, 1)))
        PlaylistRepository.getInstance().progressData.observe(this, tTg(25, ServiceObserver(this, 2)))
    }

    fun postNotification(
        context: CoreService,
        builder: NotificationCompat.Builder,
        progress: Long,
    ) {
        val cc = NotificationPoster(
            0,
            builder,
            context,
        )
        val state = PlaylistRepository.getInstance().currentSong() ?: return

        // Show the cached artwork right away when it belongs to the current song.
        val cache = cachedArtwork
        if (cache != null && cache.first.toInt() == state.id) {
            with(cache.second) {
                val smallBg = image
                val smallFg = foreground
                val backgroundColor = color
                val smallLayout = RemoteViews(
                    vD.Hb7tS1aD().packageName,
                    R.layout.mix_small_player_notification_core,
                ).apply {
                    bindViews(smallBg, smallFg, backgroundColor, false, 0)
                }

                val bigBg = image
                val bigFg = foreground
                val bigLayout = RemoteViews(
                    vD.Hb7tS1aD().packageName,
                    R.layout.mix_big_player_notification_core,
                ).apply {
                    bindViews(bigBg, bigFg, backgroundColor, true, progress)
                }
                cc(smallLayout, bigLayout)
            }
        }

        val block = ArtworkReadyCallback(
            this,
            state,
            cc,
            progress,
        )

        if (state.hasCover()) {
            AppScope.get().launch(
                block = LoadArtworkTask(
                    state,
                    null,
                    block,
                ),
            )
        } else {
            block(ArtworkFactory.createDefault(vD.Hb7tS1aD()))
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
        handler.postDelayed(TaskRunnable(this, 29), 200L)
        return START_STICKY
    }

    companion object {

        @JvmStatic
        fun refreshNotification(
            service: CoreService,
            context: CoreService,
            builder: NotificationCompat.Builder,
        ) {
            val position = PlaylistRepository.getInstance().progressData.value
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
                    vD.Hb7tS1aD(),
                    1,
                    NotificationIntents.PREVIOUS,
                    NotificationIntents.BROADCAST_FLAGS,
                ),
            )
            setOnClickPendingIntent(
                R.id.play_or_pause,
                PendingIntent.getBroadcast(
                    vD.Hb7tS1aD(),
                    2,
                    NotificationIntents.PLAY_PAUSE,
                    NotificationIntents.BROADCAST_FLAGS,
                ),
            )
            setOnClickPendingIntent(
                R.id.next,
                PendingIntent.getBroadcast(
                    vD.Hb7tS1aD(),
                    3,
                    NotificationIntents.NEXT,
                    NotificationIntents.BROADCAST_FLAGS,
                ),
            )
            if (bigLayout) {
                setOnClickPendingIntent(
                    R.id.favorite,
                    PendingIntent.getBroadcast(
                        vD.Hb7tS1aD(),
                        4,
                        NotificationIntents.FAVORITE,
                        NotificationIntents.BROADCAST_FLAGS,
                    ),
                )
            }

            setOnClickPendingIntent(
                R.id.mix_not_parent,
                PendingIntent.getActivity(
                    vD.Hb7tS1aD(),
                    5,
                    Intent(
                        vD.Hb7tS1aD(),
                        LoadingActivity::class.java,
                    ).apply {
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), true)
                    },
                    NotificationIntents.ACTIVITY_FLAGS,
                ),
            )

            PlaylistRepository.getInstance().currentSong()?.let { mix ->
                setTextViewText(
                    R.id.title,
                    mix.title,
                )
                setTextViewText(
                    R.id.desc,
                    mix.description(),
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
                        if (mix.isFavorite) {
                            R.mipmap.notify_favorite_selected
                        } else {
                            R.mipmap.notify_favorite_unselect
                        },
                    )
                    setProgressBar(
                        R.id.progress,
                        (mix.duration / 1000).toInt(),
                        (progress / 1000).toInt(),
                        false,
                    )
                }
            }

            setInt(
                R.id.mix_not_parent,
                AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()),
                backgroundColor,
            )

            setImageViewResource(
                R.id.play_or_pause,
                if (PlayerController.instance.playbackState.isPlaying.value == true) {
                    R.mipmap.notify_pause
                } else {
                    R.mipmap.notify_play
                },
            )
        }
    }
}
