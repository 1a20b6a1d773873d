package app.mix.player

import android.view.View
import app.model2.MessageRecord
import com.music.player.mega.page.fragment.player.PlayerFragment
import player.PlayerController
import util.PlayerUtils

/**
 * Clicks on the player screen for the song it shows: 0 favourite, 1 retry loading,
 * 2 back to the previous page, 3 download.
 */
class PlayerActionListener(
    private val fragment: PlayerFragment,
    private val message: MessageRecord,
    private val kind: Int
) : View.OnClickListener {

    /**
     * message is used only by the download branch, which any kind other than 0, 1 or 2 reaches.
     * Favourite only sends coreBroadcastIntent4.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> v.context.sendBroadcast(PlayerUtils.coreBroadcastIntent4)
            1 -> PlayerController.instance.loadItems(autoplay = true)
            2 -> fragment.goBack()
            else -> fragment.mainActivity.runChecked(true) { fragment.playlistViewModel().startDownload(message) }
        }
    }
}
