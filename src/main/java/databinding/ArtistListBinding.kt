/*
 * Fills the shared local-list layout with the artists title and the no-artists text; inflate
 * builds the root through LocalListBinding without attaching it to parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.work.media.tune.player.R

/** View binding of the local artists page. */
class ArtistListBinding(rootView: LinearLayout) : LocalListBinding(rootView, R.string.local_artists, R.string.local_no_artists) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = ArtistListBinding(inflateRoot(inflater, parent))
    }
}
