package downloads

import android.view.View
import androidx.navigation.fragment.findNavController
import com.work.media.tune.player.R
import app.data.refresh.DatabaseProvider
import downloads.DownloadManager
import downloads.Priority
import com.music.player.mega.Mega
import com.music.player.mega.page.fragment.download.MixDownloadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Clicks of the downloads page (R8-merged listener; [kind] tells them apart): 0 back, 1 songs tab, 2 videos tab,
 * 3 the download bar: opens the downloading page; 4 its state text: pauses every running download, or, when none
 * runs, resumes the paused ones.
 */
class MixDownloadClickListener(private val fragment: MixDownloadFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.goBack()
            1 -> fragment.requireBinding().pager.currentItem = 0
            2 -> fragment.requireBinding().pager.currentItem = 1
            3 -> fragment.findNavController().navigate(R.id.mix_navi_downloading)
            else -> {
                // Decided by the downloading count at click time. If any download runs, all of
                // them pause; otherwise the paused ones resume.
                val pauseAll = (fragment.viewModel.subtitleView.value ?: 0) > 0
                Mega.mainScope.launch(Dispatchers.IO) {
                    // The rows are read on IO. cancel and requeue each launch their own coroutine.
                    val songs = DatabaseProvider.getDatabase().songs().getDownloads()
                    for (song in songs) {
                        // cancel pauses only downloads with a registered call.
                        if (pauseAll && song.state == Priority.DOWNLOADING.value) DownloadManager.manager.cancel(song)
                        else if (!pauseAll && song.state == Priority.PAUSED.value) DownloadManager.manager.requeue(song)
                    }
                }
            }
        }
    }
}
