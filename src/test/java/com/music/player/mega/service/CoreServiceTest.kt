/*
 * Starts CoreService with a current song set and checks the notification it posts. The channel
 * must exist, and the notification must be the service's foreground notification. Both its compact
 * and expanded remote views must show the song's subtitle as the title and its displayName as the
 * description.
 */
package com.music.player.mega.service

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.connectivity.AppOpenContinuation
import app.model2.MessageRecord
import com.work.media.tune.player.R
import notify.NotificationPoster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreServiceTest {

    @Test
    fun theNotificationShowsTheCurrentSong() {
        val app = RuntimeEnvironment.getApplication()
        val song = MessageRecord(
            id = 3, createdAt = 3, createdAtLocal = 0, title = "/music/three.mp3", body = "", subtitle = "Third Song",
            caption = "", displayName = "The Band", sentAt = 0, readAt = 240_000,
        )
        // Set before the service starts, so the first notification already carries this song.
        AppOpenContinuation.getLazyInstance.replaceEntry(song)
        val service = Robolectric.buildService(CoreService::class.java).create().startCommand(0, 1).get()
        // Runs main-looper work due within the next 300 ms; the notification is expected to be
        // posted by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel(service.channelId))
        val notification = shadowOf(manager).getNotification(NotificationPoster.NOTIFICATION_ID)
        assertNotNull(notification)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        for (views in listOf(notification.contentView, notification.bigContentView)) {
            // Each RemoteViews is inflated into a throwaway FrameLayout so its text views can be
            // read.
            val root = views.apply(app, FrameLayout(app))
            assertEquals("Third Song", root.findViewById<TextView>(R.id.title).text.toString())
            assertEquals("The Band", root.findViewById<TextView>(R.id.desc).text.toString())
        }
    }
}
