package app.ui.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.startup.TrialManager
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

/**
 * "Listening time used up" (TrialManager.isTrialValid): no time is left. "Continue" adds time through
 * [MainActivity.runChecked] (not a download: the rewarded ad for more time goes in front of it) and
 * [TrialManager.extendTrial]; cancel leaves the trial used up. [onResult] runs when the dialog closes.
 */
class TrialDialog(private val activity: MainActivity) : AlertDialog(activity) {

    var onResult: () -> Unit = {}

    init {
        setTitle(R.string.app_name)
        // The message always shows 0 remaining time.
        setMessage(activity.getString(R.string.remaining_time, 0))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.mix_continue)) { _, _ ->
            activity.runChecked(false) { TrialManager.instance.extendTrial() }
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { _, _ -> dismiss() }
        // Both buttons and the back key close the dialog, so onResult runs on every close,
        // whichever way it happened.
        setOnDismissListener { onResult() }
    }
}
