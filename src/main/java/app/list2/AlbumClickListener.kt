package app.list2

import android.view.View
import app.ads.util.AdUtils
import app.callback.ActionCallback
import app.callback.ClickCallback
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.listener.FragmentHolder
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment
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
                val record = (AdUtils.getConfig(DatabaseProvider) as SongDao).getSongByTitle(item.sourceUrl ?: "")
                record?.let {
                    BaseMusicFragment.showDownloadDialog(
                        fragment,
                        it,
                        false,
                        false,
                        14
                    ); Unit
                } ?: BaseMusicFragment.showDownloadDialog(
                    fragment,
                    item,
                    false,
                    false,
                    14
                )
            }
            else -> {
                val callback: ActionCallback = holder.owner as MixLiveAlbumFragment? ?: return
                callback.onAction(ClickCallback(10, item, callback))
            }
        }
    }
}
