/*
 * After a one-second pause, shows the activity's prompt dialog when every gate holds: the feature
 * flag is on, the open count is below 3, the search container is hidden, no trial is active, and a
 * day has passed since the last showing.
 */
package app.live

import android.view.View
import async.Delay
import com.music.player.mega.page.fragment.live.LiveFragment
import app.AppComponents as AppCoroutines
import com.music.player.mega.page.main.MainActivity
import dialog.PromptDialog
import app.startup.AppUtils
import app.startup.TrialManager
import strings.StringDecoder

class LiveDialogSuspend(
    private val fragment: LiveFragment
) {
    suspend fun run() {
        Delay.delay(1000L)
        // With no stored time, the default 0 makes the gap pass. A showing 23 hours ago
        // (82,800,000 ms, below 86,400,000) blocks it.
        fragment.mainActivity().let { activity ->
            if (AppUtils.featureEnabled && AppCoroutines.prefs().openCount() < 3 &&
                MainActivity.bindingOf(activity).searchContainer.visibility != View.VISIBLE &&
                !TrialManager.instance.currentState().active) {
                // At most once a day
                if (System.currentTimeMillis() - AppCoroutines.prefs().mmkv.decodeLong(
                        PromptDialog.KEY_LAST_SHOWN, 0L) >= 86400000
                ) {
                    // The dialog is created once and kept on the activity, so later runs reuse the
                    // same instance.
                    if (activity.promptDialog == null) {
                        activity.promptDialog = PromptDialog(activity)
                    }
                    activity.promptDialog?.show()
                }
            }
        }
    }
}
