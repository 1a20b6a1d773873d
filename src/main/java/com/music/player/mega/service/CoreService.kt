/*
 * Keeps a player notification for the current song. onCreate creates a low-importance silent
 * channel, registers CoreBroadcast for the four notification actions and observes the repository's
 * current song, playing flag and progress through ServiceObserver instances tagged 0, 1 and 2.
 * Each start command posts a refresh after 200 ms. refreshNotification reads the progress and
 * passes it to postNotification, which fills small and big RemoteViews with bindViews and gives
 * them to a NotificationPoster. Artwork comes from cachedArtwork when its id matches the current
 * song; otherwise it comes through ArtworkReadyCallback, either from LoadArtworkTask or as the
 * default artwork.
 */
package com.music.player.mega.service

import android.app.NotificationChannel
import SyajbYo.AUgCqH6
import com.facebook.appevents.vD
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
import androidx.lifecycle.tTg
import app.AppComponents
import player.PlaylistRepository
import app.model2.description
import app.model2.duration
import app.model2.hasCover
import app.model2.isFavorite
import com.music.player.mega.Mega
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.receiver.CoreBroadcast
import com.work.media.tune.player.R
import intents.NotificationIntents
import kotlinx.coroutines.launch
import notify.ArtworkReadyCallback
import notify.LoadArtworkTask
import notify.NotificationArtwork
import notify.NotificationPoster
import notify.ServiceObserver
import player.PlayerController

class CoreService : LifecycleService() {

    /**
     * Binding is not supported. The super call still runs so LifecycleService can advance its
     * lifecycle before null is returned.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    /**
     * The builder and the channel created in onCreate use the same id. They must match, or on
     * Android O and later the notification has no channel.
     */
    val channelId = "mix_player_core"

    val channelName = "Music player"
    val notificationManager: NotificationManagerCompat
    val notificationBuilder: NotificationCompat.Builder
    val broadcastReceiver: CoreBroadcast

    /**
     * This block runs during construction, before the service's own context is attached, so the
     * builder and manager use the context from vD.Hb7tS1aD().
     */
    init {
        val mega = vD.Hb7tS1aD()
        notificationBuilder =
            NotificationCompat.Builder(mega, channelId).apply {
                setWhen(0)
                setTicker(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
                setContentTitle(
                    with(mega) {
                        getString(R.string.app_name) + AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                    },
                )
                setSmallIcon(R.mipmap.ic_launcher)
                // The notification is silent and not auto-cancelled, so tapping its content does
                // not remove it. Max priority and public visibility keep the controls fully shown,
                // including on the lock screen.
                setSilent(true)
                setAutoCancel(false)
                setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
        AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())

        broadcastReceiver = CoreBroadcast()

        notificationManager =
            NotificationManagerCompat.from(mega)
    }

    /**
     * This main-thread handler is used for the delayed refresh in onStartCommand. onDestroy clears
     * it, so no refresh runs after the service is gone.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()

        // Channels exist only from Android O. The channel is created once and reused on later
        // creations.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel: NotificationChannel = try {

                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                } catch (e: Exception) {
                    e.printStackTrace()

                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                }
                // Sound and vibration are also turned off at channel level, to match the silent
                // builder.
                channel.setSound(null, null)
                channel.enableVibration(false)
                channel.description = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                notificationManager.createNotificationChannel(channel)
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction("com.music.player.mega.PREVIOUS")
            addAction("com.music.player.mega.NEXT")
            addAction("com.music.player.mega.PLAY_PAUSE")
            addAction("com.music.player.mega.FAVORITE")
        }

        // From Android 13 the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }

        // These observations follow the service's lifecycle and stop when it is destroyed.
        PlaylistRepository.getInstance().currentSongData.observe(this, tTg(25, ServiceObserver(this, 0)))
        PlaylistRepository.getInstance().playingData.observe(this, tTg(25, ServiceObserver(this, 1)))
        PlaylistRepository.getInstance().progressData.observe(this, tTg(25, ServiceObserver(this, 2)))
    }

    /**
     * Builds the notification for the current song at the given progress in milliseconds. Returns
     * without posting when no song is current.
     */
    fun postNotification(
        context: CoreService,
        builder: NotificationCompat.Builder,
        progress: Long,
    ) {
        val cc = NotificationPoster(
            builder,
            context,
        )
        val state = PlaylistRepository.getInstance().currentSong() ?: return

        // Show the cached artwork right away when it belongs to the current song.
        val cache = cachedArtwork
        // On a cache hit the stored bitmaps and color are used synchronously, and no artwork load
        // starts.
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

                // The big layout reuses the same bitmaps and color, and also gets the favorite
                // button and the progress bar.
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
            return
        }

        // On a cache miss the callback gets its artwork either later from LoadArtworkTask on the
        // app scope, when the song has a cover, or at once as the default artwork.
        val block = ArtworkReadyCallback(
            this,
            state,
            cc,
            progress,
        )

        if (state.hasCover()) {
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


    /**
     * Pairs a song id with the artwork shown for it. postNotification reads it, and an id that
     * differs from the current song's id forces a new artwork load.
     */
    var cachedArtwork: Pair<Int, NotificationArtwork>? = null



    /**
     * Removes pending delayed refreshes and unregisters the receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(broadcastReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The refresh runs 200 ms later on the main looper. START_STICKY asks the system to
        // recreate the service after it is killed, with a null intent.
        handler.postDelayed({ refreshNotification(this, this, notificationBuilder) }, 200L)
        return START_STICKY
    }

    companion object {

        /** Extra of the notification's tap intent (LoadingActivity): opened from the player notification. */
        const val EXTRA_FROM_NOTIFICATION = "from_player_notification"

        /**
         * Forwards the repository's last progress value, using 0 when none has been posted yet.
         * The service and context arguments are both a CoreService.
         */
        @JvmStatic
        fun refreshNotification(
            service: CoreService,
            context: CoreService,
            builder: NotificationCompat.Builder,
        ) {
            val position = PlaylistRepository.getInstance().progressData.value
            service.postNotification(context, builder, position ?: 0L)
        }

        /**
         * Wires both layouts: broadcast PendingIntents for previous, play/pause and next with
         * request codes 1 to 3, favorite with code 4 on the big layout only, and a root tap that
         * opens LoadingActivity. Distinct request codes keep each PendingIntent separate.
         */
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
                        // CLEAR_TASK takes effect only together with NEW_TASK, so the task is
                        // rebuilt from LoadingActivity. The extra marks the launch as coming from
                        // the notification.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(EXTRA_FROM_NOTIFICATION, true)
                    },
                    NotificationIntents.ACTIVITY_FLAGS,
                ),
            )

            // Text, images, favorite state and progress are set only when a song is current;
            // otherwise these views keep the layout's defaults.
            PlaylistRepository.getInstance().currentSong()?.let { mix ->
                setTextViewText(
                    R.id.title,
                    mix.subtitle,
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
                    // Max and value are in seconds. A 245000 ms song at 61500 ms progress gives a
                    // max of 245 and a value of 61.
                    setProgressBar(
                        R.id.progress,
                        (mix.duration / 1000).toInt(),
                        (progress / 1000).toInt(),
                        false,
                    )
                }
            }

            // The root's background color is set by method name, because RemoteViews applies
            // setters through named calls.
            setInt(
                R.id.mix_not_parent,
                "setBackgroundColor",
                backgroundColor,
            )

            // The icon reflects isPlaying at build time, showing pause while playing and play
            // otherwise.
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
