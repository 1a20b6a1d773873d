package dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A small, non-cancelable spinner shown while an ad is being loaded before a gated action. */
class MixProgressDialog(activity: Activity) : Dialog(activity) {

    init {
        // Neither back nor an outside tap closes it; the code that shows it must dismiss it.
        setCancelable(false)
        val container = FrameLayout(activity)
        val bar = ProgressBar(activity)
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its natural size, centred.
        container.addView(bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(container)
    }
}
