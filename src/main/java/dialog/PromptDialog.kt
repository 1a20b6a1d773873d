package dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.AppComponents
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R

/**
 * The home screen's daily prompt (LiveDialogSuspend): asks the user to rate the app on the store.
 * Showing it stores the time under [KEY_LAST_SHOWN], so that it shows at most once a day.
 */
class PromptDialog(private val activity: MainActivity) : AlertDialog(activity) {

    init {
        setTitle(R.string.prompt_rate_title)
        setMessage(activity.getString(R.string.prompt_rate_message))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.prompt_rate_ok)) { _, _ -> openStore() }
        // Only dismisses; the time stored in show() still holds back the next showing.
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.prompt_rate_later)) { _, _ -> dismiss() }
    }

    override fun show() {
        // The time is stored before showing, so the daily limit holds even if the user leaves
        // without pressing a button.
        AppComponents.prefs().prefs.encode(KEY_LAST_SHOWN, System.currentTimeMillis())
        super.show()
    }

    private fun openStore() {
        // market: needs an installed app that handles it. Without one, startActivity throws
        // ActivityNotFoundException, which is caught below.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No store on this device
        }
    }

    companion object {
        /** MMKV key (mega_config) of the time the prompt last showed. */
        const val KEY_LAST_SHOWN = "prompt_last_shown"
    }
}
