package app.connectivity

import RPkYAS.UfbkE
import app.prefs.MmkvPrefs
import strings.StringDecoder
import u1ph.KR
import u1ph.K7Pxgu
import u1ph.Rc7AI6L
import u1ph.WKd90D
import u1ph.Xb
import u1ph.g2pRGdSu
import u1ph.gt9MNh1Y
import u1ph.mZETrkpq
import u1ph.tL4evcZr
import u1ph.yAkdv
import u1ph.zglu09B

/**
 * Player listener that keeps the host resolver in step with playback state and errors.
 */
class PlaybackListener(val controller: AlbumSectionHolder) : Rc7AI6L {

    override fun b9jC(message: UfbkE) {
        val entry = controller.resolver.getCurrentEntry()
        if (entry != null && entry.isBlankSource()) {
            // Restore the saved position and reload the items.
            if (message.message == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val holder = controller as AlbumSectionController
                val resolver = holder.resolver
                resolver.resumePosition = resolver.resumeTimestampLiveData.value ?: 0L
                resolver.hasResumePosition = true
                holder.loadItems(autoplay = true)
            }
            return
        }
        if (message.message?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
            controller.setFlag(MmkvPrefs.instance().currentMode() != 2)
        }
    }

    override fun Zqdyt(state: Int) {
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
                    duration = store.YO2QjHd()
                }
                // An unknown or negative duration is stored as 0.
                resolver.entryIdData.set(if (duration < Long.MAX_VALUE && duration >= 0L) duration else 0L)
                val pending: Long? = if (resolver.hasResumePosition) resolver.resumePosition else null
                if (pending != null) {
                    store.RA(5, pending)
                    resolver.savePosition(pending)
                    resolver.hasResumePosition = false
                }
                resolver.setConnectionState(false)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            4 -> {
                val resolver = (controller as AlbumSectionController).resolver
                if (!(resolver.listIndex == HostResolver.loadHostList().size - 1 && !resolver.initialized)) {
                    controller.setFlag(MmkvPrefs.instance().currentMode() != 2)
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            else -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun RA(connected: Boolean) = Unit

    override fun bPnmH(reason: KR) = Unit

    override fun C(error: Int) = Unit

    override fun JYcqQ(oldPosition: g2pRGdSu, newPosition: g2pRGdSu, reason: Int) = Unit

    // ── Unused callbacks ──────────────────────────────────────────────────────
    override fun irGcuCA(playWhenReady: Boolean) = Unit
    override fun qyc(state: Int, playWhenReady: Boolean) = Unit
    override fun MB6Pu(audioAttributes: yAkdv) = Unit
    override fun h(tracks: tL4evcZr) = Unit
    override fun Q3(mediaMetadata: gt9MNh1Y) = Unit
    override fun l(oldCount: Int, newCount: Int) = Unit
    override fun poP4gbqw(commands: WKd90D) = Unit
    override fun W3QNSEtd(mediaItem: K7Pxgu?, reason: Int) = Unit
    override fun UMBI2x7S(repeatMode: Int) = Unit
    override fun wyZfODK(shuffleModeEnabled: Boolean) = Unit
    override fun gBwcvr(playbackParameters: u1ph.eGYoV) = Unit
    override fun YO2QjHd(error: UfbkE) = Unit
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit
    override fun onPositionDiscontinuity() = Unit
    override fun onRepeatModeChanged(repeatMode: Int) = Unit
    override fun vrWfHO48() = Unit
    override fun OU3g(cueGroup: mZETrkpq) = Unit
    override fun hao(cues: zglu09B) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun hy1(metadata: Xb) = Unit
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
    override fun lrtpvq(videoSize: i4yDx.z) = Unit
    override fun onCues(cues: MutableList<Any?>?) = Unit
}
