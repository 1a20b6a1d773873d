/*
 * Two dialogs share the dialog_confirm layout. Each sets the message text and wires the confirm
 * view (R.id.button) and the cancel view (R.id.btn_cancel) to a listener built from the dialog and
 * a kind number, so the listener decides what each click does.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.work.media.tune.player.R

/** A yes/no question: [callback] gets true on confirm, false on cancel (ConfirmClickListener). */
class AppSettings(context: Context, message: CharSequence, val callback: ((Boolean) -> Unit)?) : Dialog(context) {
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)
        root.findViewById<TextView>(R.id.desc).text = message
        // In AppSettings, kind 0 is the confirm button and kind 1 is cancel, while
        // ConfirmActionDialog below uses the opposite numbering.
        root.findViewById<View>(R.id.button).setOnClickListener(ConfirmClickListener(this, 0))
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener(ConfirmClickListener(this, 1))
        setContentView(root)
    }
}

/** A confirmation: cancel only closes, confirm closes and runs [onConfirm] (ConfirmActionClickListener). */
class ConfirmActionDialog(context: Context, message: CharSequence, val onConfirm: () -> Unit) : Dialog(context) {
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null)
        root.findViewById<TextView>(R.id.desc).text = message
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener(ConfirmActionClickListener(this, 0))
        root.findViewById<View>(R.id.button).setOnClickListener(ConfirmActionClickListener(this, 1))
        setContentView(root)
    }
}
