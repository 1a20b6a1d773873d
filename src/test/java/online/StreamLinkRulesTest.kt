package online

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import app.connectivity.AppOpenContinuation
import app.connectivity.PlaybackListener
import app.data.refresh.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlayerController
import java.io.IOException

/** The rules the stream links rest on. */
@RunWith(RobolectricTestRunner::class)
class StreamLinkRulesTest {

    private val state get() = AppOpenContinuation.getLazyInstance
    private val player get() = PlayerController.instance.player

    @After
    fun stop() = stopPlayer()

    @Test
    fun anExpiredLinkIsFetchedAgainAndPlaysOnFromWhereItWas() {
        val base = StandIn.use()
        state.reverseLookup = false
        state.defaultIndexData.value = 4
        val song = onlineSong("sAfterRain2")
        val expired = "$base/videoplayback/sAfterRain2/expired.wav"
        runBlocking(Dispatchers.IO) {
            DatabaseProvider.getDatabase().songs().updateSong(song.apply { readAt = 211_000; avatarUrl = expired; thumbnailUrl = expired })
        }
        launchMain()
        state.replaceEntry(storedSong(song.id))
        state.savedTimeData.value = 42_000L
        state.setEnabled(true)

        // The stream answers an error (an expired link): the player asks for the links again.
        PlaybackListener(PlayerController.instance).onPlayerError(
            ExoPlaybackException.createForSource(IOException("403"), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        )
        val fresh = "$base/videoplayback/sAfterRain2/1080p.wav"
        idleUntil { player.currentMediaItem?.localConfiguration?.uri.toString() == fresh && player.isPlaying }
        assertEquals(fresh, storedSong(song.id).thumbnailUrl)
        idleUntil { player.currentPosition >= 42_000L }
    }
}
