// Declaration of an online screen not written yet (the sections of online results, MultiCallback 19; no layout or navigation entry yet): only the members its merged lambdas use. To be written for real in src/main/java.
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback
import album.nav.UiState
import databinding.SectionsBinding
import kotlinx.coroutines.Job
import search.SearchAdapter

class SectionsFragment : ActionCallback<SectionsBinding>() {
    class SectionsViewModel {
        var loadJob: Job? = null
    }

    val viewModel = SectionsViewModel()

    var primaryAdapter: SearchAdapter? = null
    var secondaryAdapter: SearchAdapter? = null
    var extraAdapter: SearchAdapter? = null

    /**
     * Always throws, because this stub has no layout to inflate.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
