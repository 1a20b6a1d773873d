package songs

import app.startup.AppUtils
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.work.media.tune.player.R

/** The song list page's answer once a song went into a playlist (kind 3): tells the user and goes back. */
class SongListCallback(private val fragment: SongListFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(songId: Int) {
        AppUtils.showToast(R.string.successfully_added)
        // The toast shows even when the page is gone. finishAdding runs only while the fragment is
        // still added.
        if (fragment.isAdded) fragment.finishAdding()
    }
}
