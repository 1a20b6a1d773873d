package com.music.player.mega.page.fragment.home.scan

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dispatch.DispatchCallback
import app.listener.ClickHandler
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment
import app.playlist.TrackRepository
import com.work.media.tune.player.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The scanning page: reads the device's audio (songs of at least 30 s, in the folders chosen on the scan page),
 * counting the songs found; when the scan ends it stores them (ScanAction) and shows the added-success page.
 * Leaving the page stops the scan and stores nothing.
 */
class ScanFragment : BaseMusicFragment<ScanBinding>() {

    /** The songs found so far. */
    val found = ArrayList<MessageRecord>()

    /**
     * A holder shared by reference. runDelayed checks it, and it is also handed to the completion
     * callback.
     */
    private val stopped = Ref.BooleanRef()
    private var job: Job? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ScanBinding.inflate(inflater, container)

    override fun isFullScreen(): Boolean = true

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        binding.backView.setOnClickListener(ClickHandler(this, 25))
        showCount()
        // Without arguments or without KEY_FOLDERS, folders is null and every song is kept.
        val folders = arguments?.getStringArray(KEY_FOLDERS)?.toSet()
        val scan = lifecycleScope.launch {
            // A song counts only if the parent folder of the path held in its title is among the
            // chosen folders.
            TrackRepository().queryAudio(null, DURATION_FILTER, { song ->
                if (folders == null || File(song.title).parent in folders) {
                    found.add(song)
                    // The scan can still report songs after the view is gone. Those songs are
                    // still collected, but the views are not touched.
                    if (view != null) {
                        showCount()
                        binding.pathText.text = song.title
                    }
                }
            }, null)
        }
        @Suppress("UNCHECKED_CAST")
        scan.invokeOnCompletion(DispatchCallback(stopped, this, found, 3) as (Throwable?) -> Unit)
        // Kept so onDestroyView can cancel the scan.
        job = scan
    }

    private fun showCount() {
        binding.countText.text = getString(R.string.local_scan_found, found.size)
    }

    override fun onDestroyView() {
        // Set before cancel, so a completion fired by the cancel and any pending runDelayed post
        // already see the page as left.
        stopped.element = true
        job?.cancel()
        super.onDestroyView()
    }

    companion object {
        /** Argument: the folders to scan (absent: all). */
        const val KEY_FOLDERS = "folders"

        /** AudioQueryCoroutine's minimum duration for the scan: 1 = 30 s. */
        const val DURATION_FILTER = 1

        /**
         * One main-thread handler for all pages. Posts are not removed on destroy, so each one
         * checks stopped instead.
         */
        private val handler = Handler(Looper.getMainLooper())

        /** The scan's arguments for [folders]. */
        fun args(folders: Array<String>) = bundleOf(KEY_FOLDERS to folders)

        /** Runs [action] for [fragment] after [delayMillis], while the page is still attached. */
        @JvmStatic
        fun runDelayed(fragment: ScanFragment, delayMillis: Long, items: List<*>, action: () -> Unit) {
            // Checked when the post runs, not when it is posted, because the page may be left
            // during the delay.
            handler.postDelayed({ if (!fragment.stopped.element) fragment.runAction(action) }, delayMillis)
        }
    }
}
