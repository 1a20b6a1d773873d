/*
 * Every click dismisses the sign-out dialog; for any action code but 0, onConfirm then runs.
 */
package app.ui.dialog

import android.view.View

internal class SignOutClickListener(private val dialog: SignOutDialog, private val action: Int) : View.OnClickListener {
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
