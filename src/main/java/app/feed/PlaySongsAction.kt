/*
 * Acts as a no-argument callback that hands the fragment's items to enqueueTracks, with the first
 * item as the track to start from; every mode takes that same path.
 */
package app.feed

import app.model2.MessageRecord
import com.music.player.mega.page.fragment.list.CommonListFragment

class PlaySongsAction(
    val fragment: CommonListFragment,
    val items: List<*>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when(mode) {
            0 -> {
                perform()
                return
            }
        }
        perform()
    }

    fun perform() {
        when(mode) {
            0 -> {
                // items must be non-empty with a MessageRecord first, or the index or cast throws.
                val track = items[0] as MessageRecord
                val queue = ArrayList<Any?>(
                    items
                )
                fragment.enqueueTracks(track, queue)
                return
            }
        }
        val track = items[0] as MessageRecord
        val queue = ArrayList<Any?>(
            items
        )
        fragment.enqueueTracks(track, queue)
    }
}
