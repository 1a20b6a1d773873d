package app.callback

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.directions.AlbumDirections
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment

/**
 * Click actions run through a page's runAction (R8-merged lambdas, told apart by [kind]):
 * 2 (favourite albums) and 3 (downloaded videos): [target] is the page, [arg] a saved album row: open its album page;
 * 10 (online album page): [target] is the clicked song, [arg] the page: play the song.
 */
class ClickCallback(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?
) : () -> Unit {

    override fun invoke() {
        // Every kind but 10 takes the album path, and target and arg swap roles between the two
        // paths.
        when (kind) {
            10 -> (arg as BaseMusicFragment<*>).enqueueTracks(target as MessageRecord, ArrayList<MessageRecord>())
            else -> {
                val album = arg as MenuItemDetail
                // A null label is passed on as empty text.
                NavHostFragment.findNavController(target as Fragment)
                    .navigate(AlbumDirections.build(album.slot, album.label ?: "", album.name, album.title))
            }
        }
    }
}
