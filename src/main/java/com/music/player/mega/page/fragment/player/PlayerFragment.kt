package com.music.player.mega.page.fragment.player

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import app.connectivity.AppOpenContinuation
import app.mix.player.MixPlayerCallback
import app.model2.MessageRecord
import app.ui.binding.PlayerControlsBinding2
import app.ui.dialog.NetErrorDialog
import base.ActionCallback
import com.bumptech.glide.Glide
import com.work.media.tune.player.R
import player.PlayerController
import util.PlayerUtils

/**
 * The full-screen player ([R.id.mix_navi_player]): cover, title, progress and the play controls of
 * the current song. Its views follow [AppOpenContinuation] through [MixPlayerCallback] (kinds 0–6).
 */
class PlayerFragment : ActionCallback<PlayerControlsBinding2>() {

    /** Turns the cover while the song plays. */
    var rotateAnimator: ObjectAnimator? = null

    /** Pulses the loading mark on the progress bar while the song loads. */
    var progressAnimator: ObjectAnimator? = null

    /** Left edge of the progress track, for the loading mark. */
    var offsetX = 0f

    /** Width of the progress track, for the loading mark. */
    var progressWidth = 0f

    /** Id of the song the screen shows; -1: none yet. */
    var currentId = -1

    /** The "no network" dialog, made once when a stream can't be reached. */
    var dialog: NetErrorDialog? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerControlsBinding2 =
        PlayerControlsBinding2.inflate(inflater, container, false)

    override fun isFullScreen(): Boolean = true

    override fun supportsBackPress(): Boolean = true

    override fun setupViews() {
        // Local copy captured by the lambdas below.
        val binding = binding
        // One turn every 20 s, linear and endless, so the speed stays even across repeats.
        rotateAnimator = ObjectAnimator.ofFloat(binding.albumArt, View.ROTATION, 0f, 360f).apply {
            duration = 20_000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        // Fades previousButton between full and 20 % opacity every 0.6 s, back and forth.
        progressAnimator = ObjectAnimator.ofFloat(binding.previousButton, View.ALPHA, 1f, 0.2f).apply {
            duration = 600L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        // Posted so the bar is laid out and has a width. isAdded skips the work if the fragment
        // left before the post runs.
        binding.progressBar.post {
            if (!isAdded) return@post
            val bar = binding.progressBar
            // Track width inside the padding, e.g. width 1000 with paddings 40 and 40 gives 920.
            progressWidth = (bar.width - bar.paddingLeft - bar.paddingRight).toFloat()
            // Centres the mark on the track start, e.g. x 20 + padding 40 - half of a 30-pixel
            // mark = 45.
            offsetX = bar.x + bar.paddingLeft - binding.previousButton.width / 2f
        }
        binding.closeButton.setOnClickListener { goBack() }
        binding.playButton.setOnClickListener { requireContext().sendBroadcast(PlayerUtils.coreBroadcastIntent3) }
        binding.nextButton.setOnClickListener { requireContext().sendBroadcast(PlayerUtils.coreBroadcastIntent2) }
        binding.queueButton.setOnClickListener { requireContext().sendBroadcast(PlayerUtils.coreBroadcastIntent1) }
        binding.favoriteButton.setOnClickListener { requireContext().sendBroadcast(PlayerUtils.coreBroadcastIntent4) }
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user change the time text. Progress set by the observers
                // leaves it alone.
                if (fromUser) binding.titleText.text = PlayerUtils.formatDuration(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Seeks once on release, not during the drag. The position is also saved in the shared
            // state.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val position = seekBar.progress.toLong()
                PlayerController.instance.player.seekTo(position)
                AppOpenContinuation.getLazyInstance.saveTime(position)
            }
        })

        val state = AppOpenContinuation.getLazyInstance
        // entryData is observed twice: this observer skips null, while the kind 1 observer below
        // gets every value.
        state.entryData.observe(viewLifecycleOwner) { if (it != null) MixPlayerCallback(this, 0).invoke(it) }
        observe(state.entryData, 1)
        observe(state.entryIdData, 2)
        observe(state.savedTimeData, 3)
        observe(state.enabledData, 4)
        observe(state.stateLiveData, 5)
        observe(state.hostIndexData, 6)
    }

    private fun observe(data: LiveData<*>, kind: Int) {
        val callback = MixPlayerCallback(this, kind)
        // Tied to the view lifecycle, so each callback stops with the view.
        data.observe(viewLifecycleOwner) { callback.invoke(it) }
    }

    /** Shows [message] as the current song; [reset] starts its progress from the beginning. */
    fun showMessage(message: MessageRecord, reset: Boolean) {
        val binding = binding
        binding.totalTimeText.text = message.subtitle
        // Progress resets only for a different song, so showing the current song again keeps its
        // progress.
        if (reset && message.id != currentId) {
            binding.progressBar.progress = 0
            binding.titleText.text = PlayerUtils.formatDuration(0L)
        }
        // sourceLabel is preferred and body is used when it is null. A failed load shows the
        // placeholder.
        Glide.with(binding.backgroundImage)
            .load(message.sourceLabel ?: message.body)
            .error(R.mipmap.holder_play_view)
            .into(binding.backgroundImage)
    }

    override fun onDestroyView() {
        // Animators are cancelled and dropped so they do not outlive the views they animate.
        rotateAnimator?.cancel()
        progressAnimator?.cancel()
        rotateAnimator = null
        progressAnimator = null
        dialog?.dismiss()
        dialog = null
        // -1 makes the next view reset progress for whatever song it shows first.
        currentId = -1
        super.onDestroyView()
    }

    companion object {
        /** The player's display mode; read by the cast button. */
        @JvmStatic
        var mode = 0

        @JvmStatic
        fun bindingOf(f: PlayerFragment): PlayerControlsBinding2 = f.binding
    }
}
