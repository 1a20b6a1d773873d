package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SwitchableConstraintBinding
import com.work.media.tune.player.R

/** The name dialog of a new playlist: an empty name is refused (NameInputClickListener), another goes to [onNameEntered]. */
class PlaylistNameDialog(context: Context, val onNameEntered: (String) -> Unit) : Dialog(context) {

    /** The dialog's views: title, name field (iconImage) and confirm button (dividerView). */
    val binding: SwitchableConstraintBinding

    init {
        // The cast requires the layout's root to be a LinearLayout, or it throws.
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_playlist_name, null) as LinearLayout
        binding = SwitchableConstraintBinding(
            root, root.findViewById<TextView>(R.id.title), root.findViewById<EditText>(R.id.name),
            root.findViewById<View>(R.id.button), 1
        )
        setContentView(root)
        // Three listener codes: 0 for a tap on the background, 1 for confirm, 2 for cancel.
        root.setOnClickListener(NameInputClickListener(this, 0))
        binding.dividerView.setOnClickListener(NameInputClickListener(this, 1))
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener(NameInputClickListener(this, 2))
    }

    /** Hides the soft keyboard of the name field. */
    fun hideKeyboard(context: Context) {
        // Before the field is attached to a window its token is null, and then nothing is hidden.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.iconImage.windowToken, 0)
    }
}
