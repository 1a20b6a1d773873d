package app.callback

import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment
import base.ActionCallback

/**
 * What a page does once an online item it asked to play has its song row (PlaylistViewModel.loadTracks' onComplete):
 * plays the row. [kind] told R8's merged copies apart; 1 is the only one used.
 */
class ActionCallbackHolder(
    private val callback: ActionCallback<*>,
    private val kind: Int
) : (MessageRecord) -> Unit {
    /**
     * Plays the row with an empty extra list; the cast throws unless the callback is a
     * BaseMusicFragment.
     */
    override fun invoke(record: MessageRecord) {
        (callback as BaseMusicFragment<*>).enqueueTracks(record, ArrayList<MessageRecord>())
    }
}
