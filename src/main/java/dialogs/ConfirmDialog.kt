package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks to confirm [title]; OK runs [onConfirm]. */
class ConfirmDialog(private val title: String, private val onConfirm: () -> Unit) : DialogFragment() {
    /** How the fragment manager re-creates it (rotation, process restore): with its callback gone, it closes. */
    constructor() : this("", {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the system re-created it through the empty constructor, with a blank
        // title and a no-op callback. It closes rather than show that.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
