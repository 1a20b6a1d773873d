/*
 * Hand-written view binding shared by the local albums, artists and songs pages: each subclass
 * passes its own title and empty-text string ids, and the views are looked up once, at
 * construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.work.media.tune.player.R

/** View binding of fragment_local_list, a page of the local library: the back button, its [title], the list and its [empty] text. */
open class LocalListBinding(private val rootView: LinearLayout, title: Int, empty: Int) : ViewBinding {
    @JvmField val backView: ImageView = rootView.findViewById(R.id.back)
    @JvmField val listView: RecyclerView = rootView.findViewById(R.id.rv)
    @JvmField val emptyView: TextView = rootView.findViewById(R.id.tv_empty)

    init {
        rootView.findViewById<TextView>(R.id.title).setText(title)
        emptyView.setText(empty)
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * attachToRoot is false, so the caller adds the root itself; the cast requires the
         * layout's root view to be a LinearLayout.
         */
        fun inflateRoot(inflater: LayoutInflater, parent: ViewGroup?): LinearLayout =
            inflater.inflate(R.layout.fragment_local_list, parent, false) as LinearLayout
    }
}
