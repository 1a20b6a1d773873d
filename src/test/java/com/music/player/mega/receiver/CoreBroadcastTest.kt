/*
 * Sends the notification's player broadcasts through the application and checks their effect on
 * the shared AppOpenContinuation state and on PlayerController. The send helper idles the main
 * looper after each broadcast, so the receiver has run before the assertions. The second test
 * creates CoreService and checks that each of the four PlayerUtils intents names CoreBroadcast and
 * has a registered CoreBroadcast for its action.
 */
package com.music.player.mega.receiver

import android.content.Intent
import android.os.Looper
import app.connectivity.AppOpenContinuation
import app.model2.MessageRecord
import com.music.player.mega.Mega
import com.music.player.mega.service.CoreService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.PlayerController
import util.PlayerUtils

@RunWith(RobolectricTestRunner::class)
class CoreBroadcastTest {

    private val app get() = RuntimeEnvironment.getApplication() as Mega
    /**
     * A getter reading the shared lazily created instance, the same one the receiver acts on.
     */
    private val state get() = AppOpenContinuation.getLazyInstance

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playPauseFromTheNotificationTogglesThePlayer() {
        // One song queued and set as the current entry, with the state disabled and the controller
        // marked idle, so the first play broadcast has to take the nothing-loaded path.
        val song = MessageRecord(
            id = 7, createdAt = 7, createdAtLocal = 0, title = "/music/seven.mp3", body = "", subtitle = "Seven",
            caption = "", displayName = "Someone", sentAt = 0, readAt = 200_000,
        )
        AppOpenContinuation.queue = listOf(song)
        state.replaceEntry(song)
        state.setEnabled(false)
        PlayerController.isIdle = true

        // Nothing loaded yet: play resolves the song and starts it.
        send(PlayerUtils.coreBroadcastIntent3)
        // enabledLiveData flips with each play/pause broadcast: true after the first, false after
        // the second.
        assertTrue(state.enabledLiveData.value == true)
        assertFalse(PlayerController.isIdle)
        assertTrue(PlayerController.instance.player.playWhenReady)

        // Loaded: pause and play again act on the player.
        send(PlayerUtils.coreBroadcastIntent3)
        assertFalse(state.enabledLiveData.value == true)
        assertFalse(PlayerController.instance.player.playWhenReady)
        send(PlayerUtils.coreBroadcastIntent3)
        assertTrue(PlayerController.instance.player.playWhenReady)

        // Favourite from the notification marks the current song.
        send(PlayerUtils.coreBroadcastIntent4)
        // The favourite broadcast must leave the current entry starred.
        assertTrue(state.getCurrentEntry()!!.starred)
    }

    @Test
    fun theServiceListensForTheActionsThePlayerIntentsCarry() {
        Robolectric.buildService(CoreService::class.java).create()
        val intents = listOf(
            PlayerUtils.coreBroadcastIntent1, PlayerUtils.coreBroadcastIntent2,
            PlayerUtils.coreBroadcastIntent3, PlayerUtils.coreBroadcastIntent4,
        )
        // Four distinct actions, so no two intents share one action.
        assertEquals(4, intents.map { it.action }.toSet().size)
        for (intent in intents) {
            // Each intent is explicit to CoreBroadcast, and its action must also match a receiver
            // registered once the service is created.
            assertEquals(CoreBroadcast::class.java.name, intent.component?.className)
            assertTrue(shadowOf(app).getReceiversForIntent(Intent(intent.action)).any { it is CoreBroadcast })
        }
    }
}
