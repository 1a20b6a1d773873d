/*
 * Dismisses the dialog on every click, then runs onConfirm for any action code other than 0.
 */
package app.ui.dialog

import android.view.View

class ConfirmActionClickListener(private val dialog: ConfirmActionDialog, private val action: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      0 -> dialog.dismiss()
      else -> {
        dialog.dismiss()
        dialog.onConfirm.invoke()
      }
    }
  }
}
