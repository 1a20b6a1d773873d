package app.listener

import androidx.fragment.app.Fragment

/** A list adapter that knows the page it shows (app.live.feed.AlbumClickListener: an online album's track list). */
interface FragmentHolder {
    /**
     * Null once the page is gone. AlbumClickListener then ignores the click.
     */
    val owner: Fragment?
}
