/*
 * Each click dismisses the AppSettings dialog first, then passes true for action 0 or false
 * otherwise to callback, but only when callback is non-null.
 */
package app.ui.dialog

import android.view.View

class ConfirmClickListener(private val dialog: AppSettings, private val action: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      // 0 confirms, anything else declines
      0 -> {
        dialog.dismiss()
        dialog.callback?.invoke(true)
      }
      else -> {
        dialog.dismiss()
        dialog.callback?.invoke(false)
      }
    }
  }
}
