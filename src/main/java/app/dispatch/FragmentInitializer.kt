package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import app.AppComponents
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import app.downloading.DownloadingTabFragment
import app.startup.AppUtils
import app.ui.binding.SplashBinding
import app.ui.me.MeClickListener
import downloads.Priority
import com.music.player.mega.advertise.view.NativeAdView
import com.music.player.mega.page.fragment.user.MeFragment
import com.work.media.tune.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import registry.TaskRegistry

/**
 * Initializer and callback lambdas of several owners (one class, [kind] picks the body):
 * 8: the binding of a [NativeAdView]; 10: the handler that throttles the downloading list of a [DownloadingTabFragment];
 * 15: a download of the song [target] could not start (PlaybackTask);
 * 16: the sign-out dialog of the Me page [target] was confirmed: sign out.
 */
class FragmentInitializer(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds 8, 10 and MeFragment.SIGN_OUT have their own branches. Every other kind, 15 included,
     * takes the download-failed branch, so target must then be a MessageRecord.
     */
    override fun invoke(): Any? = when (kind) {
        8 -> {
            val view = target as NativeAdView
            SplashBinding.inflate(LayoutInflater.from(view.context))
        }

        10 -> {
            val fragment = target as DownloadingTabFragment
            // The handler is bound to the main looper, so the list update runs on the UI thread.
            Handler(Looper.getMainLooper()) { message ->
                // The delayed message shows the last list that arrived while updates were held back
                if (message.what == 1 && fragment.view != null) {
                    // lastUpdate is stamped before the list is pushed. A null paging value is
                    // shown as an empty list.
                    fragment.lastUpdate = System.currentTimeMillis()
                    DownloadingTabFragment.onDownloadsChanged(fragment, fragment.tabViewModel().getPagingLiveData().value as? List<*> ?: emptyList<Any?>())
                }
                // Returning true marks every message as handled, whatever its what value.
                true
            }
        }

        MeFragment.SIGN_OUT -> {
            val page = target as MeFragment
            // Sign-out reuses the Me page click listener of kind 2 on the page's root view, which
            // must already exist.
            MeClickListener(page, 2).onClick(page.requireView())
        }

        else -> {
            val track = target as MessageRecord
            track.state = Priority.FAILED.value
            TaskRegistry.remove(track)
            AppUtils.showToast(R.string.download_failed)
            // Unlike DownloadCallback, this branch writes through the songs DAO from
            // DatabaseProvider, not through a view model's repository.
            AppComponents.appScope().launch(Dispatchers.IO) {
                (DatabaseProvider.getDatabase().songs() as SongDao).updateSong(track)
            }
            Unit
        }
    }
}
