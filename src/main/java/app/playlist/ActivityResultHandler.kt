/*
 * Turns an Activity Result callback into a call on MainActivity, chosen by kind. Kind 0 calls
 * onResultGranted(null) only when the Boolean result is true. Any other kind forwards the Boolean
 * to the activity's resultCallback, if one is set.
 */
package app.playlist

import androidx.activity.result.ActivityResultCallback
import com.music.player.mega.page.main.MainActivity

class ActivityResultHandler(
    private val activity: MainActivity,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(requestResult: Any?) {
        when (kind) {
            0 -> {
                val result: Boolean = requestResult as Boolean
                if (result) activity.onResultGranted(null)

            }else -> {
            val granted = requestResult as Boolean?
            activity.resultCallback?.invoke(granted!!)
        }

        }

    }

}
