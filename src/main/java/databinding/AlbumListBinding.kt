/*
 * Fills the shared local-list layout with the albums title and the no-albums text; inflate builds
 * the root through LocalListBinding without attaching it to parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.work.media.tune.player.R

/** View binding of the local albums page. */
class AlbumListBinding(rootView: LinearLayout) : LocalListBinding(rootView, R.string.local_albums, R.string.local_no_albums) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = AlbumListBinding(inflateRoot(inflater, parent))
    }
}
