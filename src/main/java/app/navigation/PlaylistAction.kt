package app.navigation

import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment

/**
 * A row of a downloads tab was clicked: plays [entry] with [list] as the queue.
 * [kind] 1 comes from the songs tab, 2 from the videos tab; both play the same way.
 */
class PlaylistAction(
    private val fragment: BaseMusicFragment<*>,
    private val entry: MessageRecord,
    private val list: ArrayList<MessageRecord>,
    private val kind: Int
) : () -> Unit {
    /**
     * [kind] is not read, so songs and videos tabs take the same path.
     */
    override fun invoke() {
        fragment.enqueueTracks(entry, list)
    }
}
