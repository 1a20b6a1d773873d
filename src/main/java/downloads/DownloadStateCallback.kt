package downloads

import com.music.player.mega.page.fragment.download.MixDownloadFragment

/**
 * Observers of the download counts (R8-merged; [kind] 0: downloading, 1: paused): either change redraws the
 * download bar with both counts.
 */
class DownloadStateCallback(private val fragment: MixDownloadFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * The observed value gives its own count and the other count comes from the view model. A null
     * count counts as 0.
     */
    override fun invoke(value: Any?) {
        val model = fragment.viewModel
        val downloading = if (kind == 0) value as Int? ?: 0 else model.subtitleView.value ?: 0
        val paused = if (kind == 1) value as Int? ?: 0 else model.divider.value ?: 0
        MixDownloadFragment.updateDownloadState(fragment, downloading, paused)
    }
}
