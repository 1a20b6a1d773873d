package com.music.player.mega.page.fragment.list

import app.feed.PlaylistUiUpdater
import app.model2.ItemRecord
import com.work.media.tune.player.R

/**
 * R8's merged one-argument lambdas; [kind] selects the body.
 * 11: the songs of playlist [second] (ItemRecord) for list page [first]: shown, with their count.
 */
class PlaylistSongsObserver(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Other kinds do nothing.
        when (kind) {
            11 -> {
                val fragment = first as CommonListFragment
                val list = value as List<*>
                PlaylistUiUpdater(fragment, 5).invoke(list)
                // second's enabled flag picks the videos or songs wording. The size goes in twice,
                // once to choose the plural form and once as the number shown, e.g. 3 and 3 give
                // "3 songs".
                fragment.binding().infoView.text = fragment.resources.getQuantityString(
                    if ((second as ItemRecord).enabled) R.plurals.play_list_videos_count else R.plurals.play_list_songs_count,
                    list.size, list.size
                )
            }
        }
    }
}
