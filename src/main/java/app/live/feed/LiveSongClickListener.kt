/*
 * Handles taps on a live song row. Code 0 opens the download dialog and any other code opens the
 * copy dialog, both on the fragment held by the search adapter.
 */
package app.live.feed

import android.view.View
import app.ads.util.AdUtils
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment
import search.SearchAdapter

class LiveSongClickListener(
    val fragmentHolder: SearchAdapter,
    val song: MessageRecord,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Nothing happens if the source is null; a non-null source of another type throws
                // on the cast.
                val frag = fragmentHolder.source as MixLiveSongsListFragment? ?: return
                val db = AdUtils.getConfig(DatabaseProvider.instance)
                // A song already stored under this record's source URL is shown in preference to
                // the tapped record.
                val existing = db.getSongByTitle(song.sourceUrl ?: "")
                if (existing != null) {
                    frag.showDownloadDialog(existing)
                } else {
                    frag.showDownloadDialog(song)
                }
            }
            else -> {
                val frag = fragmentHolder.source as MixLiveSongsListFragment? ?: return
                frag.runAction { frag.showCopyDialog(song) }
            }
        }
    }
}
