package com.music.player.mega.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.AppComponents
import app.connectivity.AppOpenContinuation as PlaylistRepository
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord as Song
import com.music.player.mega.service.CoreService
import kotlinx.coroutines.launch
import player.PlayerController

class CoreBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            "com.music.player.mega.PLAY_PAUSE" -> {
                val player = PlayerController.instance
                if (player.hostResolver.enabledLiveData.value == true || player.hostResolver.getCurrentEntry() != null) {
                    val isPlaying = player.hostResolver.enabledLiveData.value == true
                    player.hostResolver.setEnabled(!isPlaying)
                    if (PlayerController.isIdle) {
                        if (player.hostResolver.enabledLiveData.value == true) {
                            player.loadItems()
                        }
                    } else {
                        if (player.hostResolver.enabledLiveData.value == true) {
                            player.player.setPlayWhenReady(true)
                        } else {
                            player.player.setPlayWhenReady(false)
                        }
                    }
                } else {
                    return
                }

                CoreService.syncNotification()
            }
            "com.music.player.mega.NEXT" -> {
                PlayerController.instance.skipToNext(true)
                CoreService.syncNotification()
            }
            "com.music.player.mega.PREVIOUS" -> {
                val player = PlayerController.instance
                val state = player.hostResolver
                val songs = PlaylistRepository.loadHostList()
                val size = songs.size
                if (size == 0) {
                    state.replaceEntry(null)
                } else {
                    var song: Song? = null
                    val index = state.selectedIndex - 1
                    state.selectedIndex = index
                    if (index < 0) {
                        // Wrap around to the last song only when the whole list loops.
                        if (state.loopAll) {
                            state.selectedIndex = size - 1
                            song = songs[size - 1]
                        }
                    } else {
                        song = songs[index]
                    }
                    state.replaceEntry(song)
                }
                player.loadItems(true)

                CoreService.syncNotification()
            }
            "com.music.player.mega.FAVORITE" -> {
                val mix = PlaylistRepository.getLazyInstance.getCurrentEntry() ?: return
                mix.starred = !mix.starred
                AppComponents.appScope().launch { DatabaseProvider.getDatabase().songs().updateSong(mix) }
                PlaylistRepository.getLazyInstance.updateEntryIfCurrent(mix)
            }
            else -> {
                return
            }
        }
    }
}
