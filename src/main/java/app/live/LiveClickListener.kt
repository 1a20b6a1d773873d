/*
 * Handles clicks on the live page, with the action code fixed when the listener is built. That
 * code decides whether a click reloads the list, opens search, or opens the scan-select screen.
 */
package app.live

import android.view.View
import com.music.player.mega.page.fragment.live.LiveFragment
import com.work.media.tune.player.R
import androidx.navigation.fragment.NavHostFragment as ControllerHolder
import app.startup.AnalyticsTracker
import strings.StringDecoder

class LiveClickListener(
    private val fragment: LiveFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 1 and 2 open the same search destination. Code 0 logs an analytics event and
        // reloads through the fragment's list controller. Any other value, such as 3 or -1, logs
        // an event and opens scan select.
        when (action) {
            0 -> {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                fragment.listController().reload()
            }
            1 -> {
                ControllerHolder.findNavController(fragment).navigate(R.id.action_mix_navi_live_to_search, null, null)
            }
            2 -> {
                ControllerHolder.findNavController(fragment).navigate(R.id.action_mix_navi_live_to_search, null, null)
            }
            else -> {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ControllerHolder.findNavController(fragment).navigate(R.id.action_mix_navi_scan_select, null, null)
            }
        }
    }
}
