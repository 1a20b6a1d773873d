/*
 * Dispatches one incoming value according to sheetMode, which is fixed at construction. Mode 0 and
 * unknown modes (4, as used by LiveActionTask) enqueue a track; 1 treats the value as live page
 * state; 2 resets and recreates the activity on non-empty text; 3 refreshes the first row. The
 * state path shows the spinner or error panel only while the adapter is empty. Loaded data
 * replaces the adapter list and may start a rating-dialog task and a scroll task.
 */
package app.live

import SyajbYo.AUgCqH6
import android.os.Bundle
import android.view.View
import app.AppComponents as AppServices
import async.Launcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.model2.MessageRecord as SongEntry
import app.startup.AppUtils
import app.startup.AnalyticsTracker as EventLogger
import com.music.player.mega.page.fragment.live.LiveFragment

class LiveStateHandler(
    @JvmField val fragment: LiveFragment,
    @JvmField val sheetMode: Int
) : (Any?) -> Unit {
    /**
     * Each `as` cast throws if the value has the wrong type; only mode 2 accepts null.
     */
    override fun invoke(message: Any?) {
        when (sheetMode) {
            0 -> handleModel(message as SongEntry)
            1 -> handleState(message)
            2 -> handleText(message as String?)
            3 -> handleSession(message)
            else -> handleModel(message as SongEntry)
        }
    }

    private fun handleState(message: Any?) {
        when {
            message == LiveInitial -> fragment.liveViewModel().load()
            else -> {
                // The spinner appears only while loading with no rows yet, so a reload keeps
                // existing rows on screen.
                val emptyOnReloading = message == LiveLoading && fragment.liveAdapter.itemCount == 0
                fragment.binding.loadingBinding.root.visibility =
                    if (emptyOnReloading) View.VISIBLE else View.GONE

                // A failure after rows have loaded leaves them visible and does not show the error
                // panel or log.
                val emptyOnError = message == LiveFailed && fragment.liveAdapter.itemCount == 0
                fragment.binding.tabBinding.root.visibility =
                    if (emptyOnError) View.VISIBLE else View.GONE

                if (emptyOnError) {
                    EventLogger.logEvent(Bundle().apply {
                        putString(
                            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()),
                            AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
                        )
                    }, AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
                }

                if (message is LiveLoaded) {
                    // The prompt needs at least four items; a list of exactly three does not
                    // qualify. A new launch replaces the job stored in pendingJob.
                    if (message.items.size > 3 && !AppServices.settings().isRated()) {
                        fragment.pendingJob = Launcher.launch(
                            AppServices.ioScope(),
                            Dispatchers.Main, // the task reads views and shows a dialog
                            { LiveDialogSuspend(fragment).run() },
                            2
                        )
                    }

                    // true only when the adapter is about to receive a different list
                    val itemsChanged = !AppServices.settings().isPremium() && !AppUtils.isAdFree() &&
                            fragment.liveAdapter.items != message.items
                    // itemsChanged is computed above, before this call, so it compares against the
                    // previous list.
                    fragment.liveAdapter.updateItems(message.items)

                    // These views are shown for every loaded state, even one with an empty list.
                    fragment.binding.titleView.visibility = View.VISIBLE
                    fragment.binding.avatarView.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.VISIBLE

                    if (!AppServices.settings().isPremium() && !AppUtils.isAdFree()) {
                        // lifecycleScope of the view owner cancels this task when the fragment's
                        // view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch { LiveScrollSuspend(itemsChanged, fragment).run() }
                    }
                }
            }
        }
    }

    private fun handleText(value: String?) {
        // Null or empty text does nothing.
        if (!value.isNullOrEmpty()) {
            fragment.liveViewModel().state.value = LiveInitial
            fragment.goBack()
            fragment.requireActivity().recreate()
        }
    }

    private fun handleSession(value: Any?) {
        // The value is ignored; row 0 is refreshed only if it exists.
        if (fragment.liveAdapter.items.size > 0) {
            fragment.liveAdapter.notifyItemChanged(0)
        }
    }

    fun handleModel(value: SongEntry) {
        // The track is enqueued together with a new, empty list.
        fragment.enqueueTracks(value, ArrayList<SongEntry>())
    }
}
