package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of item_search_fuzzy (a suggestion): its root and its text (R.id.name). */
class SlidingPanelBinding(@JvmField val kind: Int, @JvmField val content: View, @JvmField val rootLayout: LinearLayout) : ViewBinding {
    /**
     * The root is rootLayout, not content; kind is carried but not read here.
     */
    override fun getRoot(): View = rootLayout
}
