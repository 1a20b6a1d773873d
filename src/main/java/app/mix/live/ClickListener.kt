package app.mix.live

import android.view.View
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment

/**
 * Clicks of the online song list page (R8-merged listener; [kind] tells them apart):
 * 0 back, 1 shuffle all, 2 play all (PlayFromQueueAction 0 / 1), 3 retry loading.
 */
class ClickListener(private val fragment: MixLiveSongsListFragment, private val kind: Int) : View.OnClickListener {
    /**
     * Kinds 1 and 2 differ only in the PlayFromQueueAction flag. Every kind above 2 retries
     * loading.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.goBack()
            1 -> fragment.runAction(PlayFromQueueAction(fragment, 0))
            2 -> fragment.runAction(PlayFromQueueAction(fragment, 1))
            else -> fragment.reload()
        }
    }
}
