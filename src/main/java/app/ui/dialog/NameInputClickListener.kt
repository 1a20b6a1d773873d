/*
 * Handles taps in the playlist-name dialog by kind. Kind 0 hides the keyboard, kind 1 confirms the
 * typed name, and any other kind dismisses the dialog.
 */
package app.ui.dialog

import app.config.AppConfig
import android.view.View
import app.startup.AppUtils

class NameInputClickListener(
    val host: PlaylistNameDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = view.getContext()
                host.hideKeyboard(context)
            }

            1 -> {
                val binding = host.binding
                val text = AppConfig.trimText(
                    (binding.iconImage as android.widget.EditText).getText().toString()
                ).toString()
                // An empty result shows a toast and leaves the dialog open. Otherwise the keyboard
                // is hidden before onNameEntered gets the text, and the dialog closes last.
                if (text.length == 0) {
                    AppUtils.showToast(com.work.media.tune.player.R.string.mix_name_empty_tips)
                } else {
                    val context = view.getContext()
                    host.hideKeyboard(context)
                    host.onNameEntered.invoke(text)
                    host.dismiss()
                }
            }

            else -> host.dismiss()
        }
    }
}
