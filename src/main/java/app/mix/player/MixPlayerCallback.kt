/*
 * Acts as a single observer callback for the player screen, with the constructor's mode choosing
 * how each incoming value is read and which views it updates. Modes 0 and 1 bind a message record,
 * modes 2 and 3 handle a duration or position in milliseconds, mode 4 a playing flag, mode 5 a
 * playback kind, and any other mode a quality index. Every branch reads the fragment's binding and
 * its shared animators and offsets. Message binding also writes the fragment's currentId, which
 * later calls use to skip rebinding the same message.
 */
package app.mix.player

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.music.player.mega.page.fragment.player.PlayerFragment
import com.work.media.tune.player.R
import app.ui.binding.PlayerControlsBinding2
import downloads.Priority
import app.connectivity.HostResolver
import app.model2.MessageRecord
import app.model2.displayTime
import app.model2.favorite
import playback.PlaybackKind
import app.startup.MixQualities
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import util.PlayerUtils

/**
 * Observer for the player screen; [mode] selects which observed value this instance handles.
 */
class MixPlayerCallback(private val fragment: PlayerFragment, private val mode: Int) : (Any?) -> Any {
    /**
     * The value is cast to the type the mode expects, so pairing a mode with a value of another
     * type throws ClassCastException; the result is always Unit.
     */
    override fun invoke(value: Any?): Any {
        when (mode) {
            0, 1 -> {
                bindMessage(value as MessageRecord?)
            }
            // Mode 2 receives the track duration and sets the progress maximum, and mode 3
            // receives the current position; positions are scaled against that maximum.
            2, 3 -> {
                updateProgress(value as Long)
            }
            4 -> {
                val playing = value as Boolean
                PlayerFragment.bindingOf(fragment).playButton.setImageResource(
                    if (playing) R.mipmap.play_play else R.mipmap.play_pause
                )
                PlayerFragment.bindingOf(fragment).repeatButton.setImageResource(
                    if (playing) R.mipmap.player_phonograph_play else R.mipmap.player_phonograph_pause
                )
                if (playing) {
                    // A paused rotation always resumes, but a fresh start happens only while the
                    // host's playback kind is MIX.
                    fragment.rotateAnimator?.let {
                        if (it.isPaused) it.resume()
                        else if (HostResolver.instance().playbackKind.value == PlaybackKind.MIX) it.start()
                    }
                } else {
                    fragment.rotateAnimator?.pause()
                }
            }
            5 -> {
                val kind = value as PlaybackKind?
                val isNone = kind == PlaybackKind.NONE
                val current = HostResolver.instance().currentEntry
                // The overlay shows only when the current entry is muted and the kind is NONE; in
                // every other case it is hidden.
                if (current != null && current.muted) {
                    PlayerFragment.bindingOf(fragment).overlayView.visibility = if (isNone) View.VISIBLE else View.GONE
                } else {
                    PlayerFragment.bindingOf(fragment).overlayView.visibility = View.GONE
                }
                if (isNone) {
                    // The marker's x is the progress fraction times progressWidth plus offsetX,
                    // and a zero maximum falls back to offsetX so nothing is divided by zero. For
                    // example, progressWidth 600, progress 30000, max 120000 and offsetX 20 give
                    // 600 * 30000 / 120000 + 20 = 170.
                    val max = PlayerFragment.bindingOf(fragment).progressBar.max
                    val x = if (max == 0) fragment.offsetX
                    else fragment.progressWidth * (fragment.binding as PlayerControlsBinding2).progressBar.progress / max + fragment.offsetX
                    (fragment.binding as PlayerControlsBinding2).previousButton.x = x
                    // progressAnimator must already be set here, because the !! throws on null in
                    // both branches.
                    fragment.progressAnimator!!.start()
                } else {
                    fragment.progressAnimator!!.cancel()
                }
                PlayerFragment.bindingOf(fragment).previousButton.visibility = if (isNone) View.VISIBLE else View.GONE
                // Rotation runs only when the host is enabled and the kind is MIX, and pauses on
                // NONE; any other kind leaves the animator as it was.
                fragment.rotateAnimator?.let { animator ->
                    if (HostResolver.instance().enabledLiveData.value == true && kind == PlaybackKind.MIX) {
                        if (animator.isPaused) animator.resume()
                        else if (!animator.isStarted || !animator.isRunning) animator.start()
                    } else if (kind == PlaybackKind.NONE) {
                        animator.pause()
                    }
                }
            }
            else -> {
                // Any mode other than 0 to 5 treats the value as an index into
                // MixQualities.mixQualities, and an index outside that list throws.
                val index = value as Int
                val quality = MixQualities.mixQualities[index]
                PlayerFragment.bindingOf(fragment).subtitleText.text = quality
                // The quality is matched by comparing its text with the string resources, so the
                // shuffle button appears only for the 2160P or 1440P labels.
                val is2160 = quality == fragment.getString(R.string.mix_quality_2160P)
                val is1440 = quality == fragment.getString(R.string.mix_quality_1440P)
                (fragment.binding as PlayerControlsBinding2).shuffleButton.visibility =
                    if (is2160 || is1440) View.VISIBLE else View.GONE
            }
        }
        return Unit
    }

    /**
     * Mode 0 hands the whole message to the fragment, while mode 1 updates the favourite, download
     * and click-listener views in place.
     */
    private fun bindMessage(message: MessageRecord?) {
        // In mode 0 the message must be non-null, or the !! throws before showMessage runs.
        if (mode == 0) {
            fragment.showMessage(message!!, true)
            return
        }
        if (message == null) return
        val binding = fragment.binding as PlayerControlsBinding2
        binding.favoriteButton.setImageResource(
            if (message.favorite) R.mipmap.notify_favorite_selected else R.mipmap.detail_like
        )
        (fragment.binding as PlayerControlsBinding2).lyricsButton.setOnClickListener(PlayerActionListener(fragment, message, 0))
        val binding2 = fragment.binding as PlayerControlsBinding2
        binding2.controlsLayout.visibility = if (message.muted && message.isBlankSource()) View.VISIBLE else View.GONE
        (fragment.binding as PlayerControlsBinding2).controlsLayout.setOnClickListener(PlayerActionListener(fragment, message, 1))
        val muted = message.muted
        // The message counts as downloaded only when its state equals Priority.COMPLETE.value,
        // which selects the downloaded icon.
        val cached = message.state == Priority.COMPLETE.value
        val binding3 = fragment.binding as PlayerControlsBinding2
        binding3.playPauseButton.setImageResource(
            if (cached) R.mipmap.ic_mix_live_item_downloaded else R.mipmap.menu_download
        )
        // The visibility, text, artwork and listener setup below runs only when the message id
        // differs from the one last recorded in fragment.currentId.
        if (message.id != fragment.currentId) {
            fragment.rotateAnimator?.start()
            fragment.rotateAnimator?.cancel()
            (fragment.binding as PlayerControlsBinding2).playerView.visibility = if (muted) View.VISIBLE else View.INVISIBLE
            (fragment.binding as PlayerControlsBinding2).adContainer.visibility = if (!muted) View.VISIBLE else View.INVISIBLE
            (fragment.binding as PlayerControlsBinding2).repeatButton.visibility = if (!muted) View.VISIBLE else View.INVISIBLE
            (fragment.binding as PlayerControlsBinding2).playPauseButton.visibility = if (message.isBlankSource()) View.VISIBLE else View.GONE
            (fragment.binding as PlayerControlsBinding2).totalTimeText.text = message.subtitle
            (fragment.binding as PlayerControlsBinding2).currentTimeText.text = message.displayTime()
            // Glide loads sourceLabel when it is present and otherwise body, shown center-cropped
            // with corners rounded by the avatar radius dimension.
            Glide.with((fragment.binding as PlayerControlsBinding2).albumArt)
                .load(message.sourceLabel ?: message.body)
                .placeholder(R.mipmap.holder_play_view)
                .error(R.mipmap.holder_play_view)
                .apply(RequestOptions().transform(
                    MultiTransformation(CenterCrop(), RoundedCorners(fragment.resources.getDimensionPixelSize(R.dimen.mix_player_avatar_radius)))
                ))
                .into((fragment.binding as PlayerControlsBinding2).albumArt)
            (fragment.binding as PlayerControlsBinding2).minimizeButton.setOnClickListener(PlayerActionListener(fragment, message, 2))
            (fragment.binding as PlayerControlsBinding2).playPauseButton.setOnClickListener(PlayerActionListener(fragment, message, 3))
        }
        if (message.id != fragment.currentId) {
            // A currentId of -1 is taken to mean that no message has been bound yet, so no
            // rotation is cancelled on the first bind.
            if (fragment.currentId != -1) {
                fragment.rotateAnimator?.cancel()
            }
            // The id is recorded only once both subtitle and body are non-empty, so an incomplete
            // record is bound again in full on its next emission.
            if (message.subtitle.isNotEmpty() && message.body.isNotEmpty()) {
                fragment.currentId = message.id
            }
        }
    }

    private fun updateProgress(position: Long) {
        when (mode) {
            3 -> {
                // Mode 3 writes the formatted position and moves the progress bar, and the
                // position must fit in an Int for the bar.
                PlayerFragment.bindingOf(fragment).titleText.text = PlayerUtils.formatTime(position)
                (fragment.binding as PlayerControlsBinding2).progressBar.progress = position.toInt()
                // The marker follows the position only while it is visible, which mode 5 allows
                // only for kind NONE, and it uses the same offsetX fallback for a zero maximum.
                if ((fragment.binding as PlayerControlsBinding2).previousButton.visibility == View.VISIBLE) {
                    val max = (fragment.binding as PlayerControlsBinding2).progressBar.max
                    (fragment.binding as PlayerControlsBinding2).previousButton.x = if (max == 0) fragment.offsetX
                        else fragment.progressWidth * position / max + fragment.offsetX
                }
            }
            else -> {
                // Mode 2 sets the bar's maximum to the duration and shows it formatted in
                // artistText.
                PlayerFragment.bindingOf(fragment).progressBar.max = position.toInt()
                (fragment.binding as PlayerControlsBinding2).artistText.text = PlayerUtils.formatTime(position)
            }
        }
    }
}
