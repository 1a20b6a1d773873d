/*
 * Handles the play/pause, next, previous and favorite broadcasts from the player notification,
 * acting on the shared PlayerController instance and PlaylistRepository. The three transport
 * actions change playback state and then call syncNotification. Favorite writes to the database
 * and the repository instead. Unknown or null actions return with no effect.
 */
package com.music.player.mega.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.AppComponents
import player.PlaylistRepository
import app.data.refresh.DatabaseProvider
import model.Song
import app.model2.isFavorite
import kotlinx.coroutines.launch
import player.PlayerController

class CoreBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "com.music.player.mega.PLAY_PAUSE" -> {
                val player = PlayerController.instance
                // Toggling works only when the host resolver is enabled or has a current entry;
                // otherwise the broadcast is dropped and the notification is not synced.
                if (player.hostResolver.enabledLiveData.value == true || player.hostResolver.getCurrentEntry() != null) {
                    val isPlaying = player.playbackState.isPlaying.value == true
                    player.playbackState.setPlaying(!isPlaying)
                    // When PlayerController.isIdle, a switch to playing calls playCurrent and a
                    // switch to paused does nothing more; otherwise the engine's play-when-ready
                    // follows the new flag.
                    if (PlayerController.isIdle) {
                        if (player.playbackState.isPlaying.value == true) {
                            player.playCurrent()
                        }
                    } else {
                        if (player.playbackState.isPlaying.value == true) {
                            player.engine.setPlayWhenReady(true)
                        } else {
                            player.engine.setPlayWhenReady(false)
                        }
                    }
                } else {
                    return
                }

                PlaylistRepository.syncNotification()
            }
            "com.music.player.mega.NEXT" -> {
                PlayerController.instance.skipToNext(true)
                PlaylistRepository.syncNotification()
            }
            "com.music.player.mega.PREVIOUS" -> {
                val player = PlayerController.instance
                val state = player.playbackState
                val songs = state.songs()
                val size = songs.size
                if (size == 0) {
                    state.setCurrent(null)
                } else {
                    var song: Song? = null
                    // The decremented index is stored before the bounds check. With 5 songs at
                    // index 0 it becomes -1, then 4 if loopAll is set; otherwise it stays -1 and
                    // the current song is set to null.
                    val index = state.index - 1
                    state.index = index
                    if (index < 0) {
                        // Wrap around to the last song only when the whole list loops.
                        if (state.loopAll) {
                            state.index = size - 1
                            song = songs[size - 1]
                        }
                    } else {
                        song = songs[index]
                    }
                    state.setCurrent(song)
                }
                player.playCurrent(true)

                PlaylistRepository.syncNotification()
            }
            "com.music.player.mega.FAVORITE" -> {
                val mix = PlaylistRepository.getInstance().currentSong() ?: return
                // The toggled flag is saved in the background on the app scope while the
                // repository is updated at once, so the two writes have no fixed order.
                mix.isFavorite = !mix.isFavorite
                AppComponents.appScope().launch { DatabaseProvider.getDatabase().songs().updateSong(mix) }
                PlaylistRepository.getInstance().updateSong(mix)
            }
            else -> {
                return
            }
        }
    }
}
