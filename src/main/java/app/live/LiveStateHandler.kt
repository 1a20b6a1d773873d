package app.live

import SyajbYo.AUgCqH6
import android.os.Bundle
import android.view.View
import app.player.ui.BaseMusicFragment
import app.controller.ControllerHolder
import app.core.AppServices
import app.coroutines.Launcher
import app.dispatch.Scopes
import app.media.SongEntry
import app.session.SessionUpdate
import app.startup.AppUtils
import app.startup.EventLogger
import app.ui.binding.FragmentLiveBinding
import com.music.player.mega.page.fragment.live.LiveFragment

class LiveStateHandler(
    @JvmField val fragment: LiveFragment,
    @JvmField val sheetMode: Int
) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        when (sheetMode) {
            0 -> handleModel(message as SongEntry)
            1 -> handleState(message)
            2 -> handleText(message as String?)
            3 -> handleSession(message as SessionUpdate)
            else -> handleModel(message as SongEntry)
        }
    }

    private fun handleState(message: Any?) {
        when {
            message == LiveInitial -> fragment.liveViewModel().load()
            else -> {
                val emptyOnReloading = message == LiveLoading && fragment.liveAdapter.itemCount == 0
                LiveFragment.liveBinding(fragment).loadingLayout.rootView.visibility =
                    if (emptyOnReloading) View.VISIBLE else View.GONE

                val emptyOnError = message == LiveFailed && fragment.liveAdapter.itemCount == 0
                (fragment.requireBinding() as FragmentLiveBinding).errorLayout.getRoot().visibility =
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
                    if (message.items.size > 3 && !AppServices.settings().isRated()) {
                        fragment.pendingJob = Launcher.launch(
                            AppServices.ioScope(),
                            null,
                            LargeListBlock(null),
                            3
                        )
                    }

                    // true only when the adapter is about to receive a different list
                    val itemsChanged = !AppServices.settings().isPremium() && !AppUtils.isAdFree() &&
                            fragment.liveAdapter.items != message.items
                    fragment.liveAdapter.submitItems(message.items)

                    (fragment.requireBinding() as FragmentLiveBinding).titleView.visibility = View.VISIBLE
                    (fragment.requireBinding() as FragmentLiveBinding).moreView.visibility = View.VISIBLE
                    (fragment.requireBinding() as FragmentLiveBinding).listView.visibility = View.VISIBLE

                    if (!AppServices.settings().isPremium() && !AppUtils.isAdFree()) {
                        Launcher.launch(
                            Scopes.mainScope(),
                            null,
                            LiveRefreshBlock(itemsChanged, fragment, null),
                            3
                        )
                    }
                }
            }
        }
    }

    private fun handleText(value: String?) {
        if (!value.isNullOrEmpty()) {
            fragment.liveViewModel().state.update(null)
            ControllerHolder.find(fragment).popBackStack()
            fragment.requireActivity().recreate()
        }
    }

    private fun handleSession(value: SessionUpdate) {
        if (fragment.liveAdapter.items.size > 0) {
            fragment.liveAdapter.notifyItemChanged(0)
        }
    }

    fun handleModel(value: SongEntry) {
        BaseMusicFragment.enqueueTrack(fragment, value, ArrayList(), false, 12)
    }
}
