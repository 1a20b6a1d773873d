/*
 * Fills the shared local-list layout with the songs title and the no-songs text; inflate builds
 * the root through LocalListBinding without attaching it.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.work.media.tune.player.R

/** View binding of the local songs page. */
class MusicListBinding(rootView: LinearLayout) : LocalListBinding(rootView, R.string.local_songs, R.string.local_no_songs) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = MusicListBinding(inflateRoot(inflater, parent))
    }
}
