package app.connectivity

import androidx.media3.common.PlaybackException
import app.AppComponents
import app.model2.duration
import strings.StringDecoder
import androidx.media3.common.Player
import player.PlayerController

/**
 * Player listener that keeps the host resolver in step with playback state and errors.
 */
class PlaybackListener(val controller: PlayerController) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        val entry = controller.resolver.getCurrentEntry()
        if (entry != null && entry.isBlankSource()) {
            // Restore the saved position and reload the items.
            if (error.message == "Source error") {
                val holder = controller
                val resolver = holder.resolver
                resolver.resumePosition = resolver.resumeTimestampLiveData.value ?: 0L
                resolver.hasResumePosition = true
                holder.loadItems(autoplay = true)
            }
            return
        }
        if (error.message?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
            controller.skipToNext(AppComponents.prefs().intC != 2)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            1 -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            2 -> {
                controller.resolver.setConnectionState(true)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            3 -> {
                val resolver = controller.resolver
                var duration = resolver.currentEntryData.value?.duration ?: 0L
                val store = controller.store
                if (duration <= 0L) {
                    duration = store.duration
                }
                // An unknown or negative duration is stored as 0.
                resolver.entryIdData.setValue(if (duration < Long.MAX_VALUE && duration >= 0L) duration else 0L)
                val pending: Long? = if (resolver.hasResumePosition) resolver.resumePosition else null
                if (pending != null) {
                    store.seekTo(pending)
                    resolver.savePosition(pending)
                    resolver.hasResumePosition = false
                }
                resolver.setConnectionState(false)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            4 -> {
                val resolver = controller.resolver
                if (!(resolver.listIndex == HostResolver.loadHostList().size - 1 && !resolver.initialized)) {
                    controller.skipToNext(AppComponents.prefs().intC != 2)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
