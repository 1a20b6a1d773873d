package app.live

import android.view.View
import async.Delay
import com.music.player.mega.page.fragment.live.LiveFragment
import core.AppCoroutines
import app.ui.binding.MainActivityBinding
import dialog.PromptDialog
import app.startup.AppUtils
import app.startup.TrialManager
import strings.StringDecoder

class LiveDialogSuspend(
    private val fragment: LiveFragment
) {
    suspend fun run() {
        Delay.delay(1000L)
        fragment.mainActivity().let { activity ->
            if (AppUtils.featureEnabled && AppCoroutines.prefs().openCount() < 3 &&
                (activity.activityBinding() as MainActivityBinding).searchContainer.visibility != View.VISIBLE &&
                !TrialManager.instance.currentState().active) {
                // At most once a day
                if (System.currentTimeMillis() - AppCoroutines.prefs().mmkv.decodeLong(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0L) >= 86400000
                ) {
                    if (activity.promptDialog == null) {
                        activity.promptDialog = PromptDialog(activity)
                    }
                    activity.promptDialog?.show()
                }
            }
        }
    }
}
