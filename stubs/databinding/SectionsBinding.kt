// Stands in for the binding of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

class SectionsBinding(
    private val rootView: View,
    @JvmField val loadingLayout: LoadingLayout,
    @JvmField val errorLayout: ErrorLayout,
    @JvmField val contentView: View,
) : ViewBinding {
    class LoadingLayout(@JvmField val container: View)

    class ErrorLayout(@JvmField val root: View)

    override fun getRoot(): View = rootView
}
