// Stands in for the binding of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

class ArtistListBinding(private val rootView: View, @JvmField val listView: View, @JvmField val emptyView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
