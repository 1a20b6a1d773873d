/*
 * Handles IME actions for two hosts that share this class. Kind 0 treats the stored listener as a
 * PlaylistNameDialog, and any other kind treats it as a SearchFragment. Returning true marks the
 * action as consumed. Any other action id returns false, so the default handling still runs.
 */
package app.ui.dialog

import android.widget.EditText
import com.music.player.mega.page.fragment.search.SearchFragment

class SearchEditorActionListener(
    val listener: android.view.View.OnCreateContextMenuListener,
    val kind: Int
) : android.widget.TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: android.widget.TextView?,
        actionId: Int,
        event: android.view.KeyEvent?
    ): Boolean {
        return when (kind) {
            0 -> {
                // The kind must match the listener's real type, because each branch casts it
                // without a check.
                val holder = listener as PlaylistNameDialog
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    val binding = holder.binding
                    val context = (binding.iconImage as EditText).getContext()
                    holder.hideKeyboard(context)
                    true
                } else false
            }

            else -> {
                val fragment = listener as SearchFragment
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    fragment.performSearch()
                    true
                } else {
                    false
                }
            }
        }
    }
}
