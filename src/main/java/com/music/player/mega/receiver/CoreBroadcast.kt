package com.music.player.mega.receiver

import SyajbYo.AUgCqH6
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.AppContext
import helper.PlayerSettings
import model.Song
import player.PlayerController
import player.PlaylistRepository
import storage.StoreProvider
import store.SongStore
import trigger.PlayTrigger

class CoreBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) -> {
                val player = PlayerController.instance
                if (player.playbackState.isPlaying.value == true || PlayerSettings.instance.current().isEnabled()) {
                    val isPlaying = player.playbackState.isPlaying.value == true
                    player.playbackState.setPlaying(!isPlaying)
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
                    player.playbackState.requestPlay(PlayTrigger.NOTIFICATION)
                }

                PlaylistRepository.syncNotification()
            }
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) -> {
                PlayerController.instance.skipToNext(true)
                PlaylistRepository.syncNotification()
            }
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) -> {
                val player = PlayerController.instance
                val state = player.playbackState
                val songs = state.songs()
                val size = songs.size
                if (size == 0) {
                    state.setCurrent(null)
                } else {
                    var song: Song? = null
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
            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()) -> {
                val mix = PlaylistRepository.getInstance().currentSong() ?: return
                mix.isFavorite = !mix.isFavorite
                (StoreProvider.get(AppContext.database) as SongStore).save(mix)
                PlaylistRepository.getInstance().updateSong(mix)
            }
            else -> {
                return
            }
        }
    }
}
