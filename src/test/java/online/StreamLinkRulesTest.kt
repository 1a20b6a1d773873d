/*
 * Checks two rules for a song's stream links. The first test stores a row whose three links are
 * expired and restores it as the current entry at 42 s. It then hands the playback listener a
 * source error with a bad HTTP status. The player must fetch the 1080p link again, start at or
 * after the saved time and write the new link into the row. The second test expects resolveHost,
 * given false, to return the avatar link of a row whose icon link is empty.
 */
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlayerController
import java.io.IOException

/** The rules the stream links rest on. */
@RunWith(RobolectricTestRunner::class)
class StreamLinkRulesTest {

    private val state get() = AppOpenContinuation.getLazyInstance

    @After
    fun stop() = stopPlayer()

    @Test
    fun anExpiredLinkIsFetchedAgainAndPlaysOnFromWhereItWas() {
        val base = StandIn.use()
        state.reverseLookup = false
        // The same setup as PlayOnlineTest: reverse lookup off and the network default index 4.
        state.defaultIndexData.value = 4
        val song = onlineSong("sAfterRain2")
        // All three quality links point at this one expired file, so no quality can play without a
        // new fetch.
        val expired = "$base/videoplayback/sAfterRain2/expired.wav"
        runBlocking(Dispatchers.IO) {
            // As an earlier play left it: its details filled from the catalogue, its links expired since
            DatabaseProvider.getDatabase().songs().updateSong(song.apply {
                readAt = 211_000; subtitle = "After the Rain"; fallbackName = "Grey Harbour"; displayName = "Grey Harbour"
                caption = "Rainfall"; body = "$base/cover.jpg"; avatarUrl = expired; iconUrl = expired; thumbnailUrl = expired
            })
        }
        launchMain()
        // storedSong reads the row back, so the entry holds exactly what updateSong wrote.
        state.replaceEntry(storedSong(song.id))
        // The saved position is set before playback is enabled; the new link must resume from it.
        state.savedTimeData.value = 42_000L
        state.setEnabled(true)

        // The stream answers an error (an expired link): the player asks for the links again.
        val fresh = "$base/videoplayback/sAfterRain2/1080p.wav"
        PlayerLog().use { log ->
            PlaybackListener(PlayerController.instance).onPlayerError(
                ExoPlaybackException.createForSource(IOException("403"), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
            )
            val (link, from) = log.firstPlayed()
            assertEquals(fresh, link)
            // The message shows the actual start, because the position may have moved past 42 s by
            // then.
            assertTrue("began at $from", from >= 42_000L)
        }
        // The new link is written back into the stored row, into thumbnailUrl, which holds the
        // 1080p link.
        assertEquals(fresh, storedSong(song.id).thumbnailUrl)
    }

    @Test
    fun aSongOutsideTheSearchWithAnEmptyIconLinkUsesItsAvatarLink() {
        val link = "${StandIn.use()}/videoplayback/sAfterRain2/1080p.wav"
        val song = onlineSong("sAfterRain2")
        runBlocking(Dispatchers.IO) {
            // A copy with a sender id and an empty iconUrl; only avatarUrl holds the working link.
            DatabaseProvider.getDatabase().songs().updateSong(song.copy(senderId = "UCGreyHarbour").apply { iconUrl = ""; avatarUrl = link })
        }
        assertEquals(link, state.resolveHost(storedSong(song.id), false))
    }
}
