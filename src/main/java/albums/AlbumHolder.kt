package albums

import com.work.media.tune.player.R

/** The tabs of the main screen's bottom navigation, by the page each shows; [DEFAULT] is the start tab (online music). */
enum class AlbumHolder(val pageId: Int) {
    /**
     * Only one tab is listed, so DEFAULT is the only value.
     */
    DEFAULT(R.id.mix_navi_live)
}
