// Declaration of a local-music screen not written yet (issue 5; no layout or navigation entry yet): only the members its merged lambdas use. To be written for real in src/main/java.
package com.music.player.mega.page.fragment.home.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback

class ScanFragment : ActionCallback<ViewBinding>() {
    companion object {
        @JvmStatic
        fun runDelayed(fragment: ScanFragment, delayMillis: Long, items: List<*>, action: () -> Unit) {
            fragment.view?.postDelayed({ fragment.runAction(action) }, delayMillis)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
