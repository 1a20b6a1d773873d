/*
 * Handles a tap on an album feed entry: kind 0 opens the owning fragment's download dialog,
 * preferring a stored song found by the entry's source URL, and any other kind sends a code 10
 * click callback to the owner. Both paths return early when the holder has no owner.
 */
package app.live.feed

import android.view.View
import app.ads.util.AdUtils
import base.ActionCallback
import app.callback.ClickCallback
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.listener.FragmentHolder
import app.model2.MessageRecord
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment

class AlbumClickListener(
    val holder: FragmentHolder,
    val item: MessageRecord,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = holder.owner as MixLiveAlbumFragment? ?: return
                // A null sourceUrl is looked up as an empty string, and the dialog falls back to
                // the entry itself when no song matches.
                val record = (AdUtils.getConfig(DatabaseProvider.INSTANCE) as SongDao).getSongByTitle(item.sourceUrl ?: "")
                record?.let {
                    fragment.showDownloadDialog(it); Unit
                } ?: fragment.showDownloadDialog(item)
            }
            else -> {
                val callback: ActionCallback<*> = holder.owner as MixLiveAlbumFragment? ?: return
                callback.onAction(ClickCallback(10, item, callback))
            }
        }
    }
}
