/*
 * Builds view bindings by hand for the scan layout and the added-success layout. Each inflate
 * inflates its layout without attaching it to the parent and finds the child views by id. It then
 * passes them to the constructor, whose parameter order the lookups must match. getRoot returns
 * the inflated root.
 */
package com.music.player.mega.page.fragment.home.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.work.media.tune.player.R

/** View binding of fragment_scan: back, the number of songs found and the file being read. */
class ScanBinding(
    private val rootView: LinearLayout,
    @JvmField val backView: ImageView,
    @JvmField val countText: TextView,
    @JvmField val pathText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ScanBinding {
            // With attachToRoot false, the caller attaches the view; parent only supplies the
            // root's layout parameters. The cast fails if the root is not a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_scan, parent, false) as LinearLayout
            // findViewById returns null for a missing id, and the constructor's non-null
            // parameters then throw at once, so a renamed view fails here and not later.
            return ScanBinding(root, root.findViewById(R.id.back), root.findViewById(R.id.scan_count), root.findViewById(R.id.scan_path))
        }
    }
}

/** View binding of fragment_added_success: the number of songs added and the done button. */
class AddedSuccessBinding(
    private val rootView: LinearLayout,
    @JvmField val countText: TextView,
    @JvmField val doneView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AddedSuccessBinding {
            val root = inflater.inflate(R.layout.fragment_added_success, parent, false) as LinearLayout
            // The same lookup for fragment_added_success; a missing id throws here in the same
            // way.
            return AddedSuccessBinding(root, root.findViewById(R.id.added_count), root.findViewById(R.id.added_done))
        }
    }
}
