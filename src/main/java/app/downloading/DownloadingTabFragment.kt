/*
 * Shows one tab of download records as a list, with a text view shown when the list is empty.
 * onCreate reads the tab type from the arguments. setupViews uses that type to choose the record
 * status to query and to build the adapter. onViewCreated then observes the view model's paged
 * data, and onDownloadsChanged pushes each new list into the adapter. The view model's pagedSource
 * and the adapter field are lateinit and assigned only in setupViews, so it must run before the
 * observer is attached and before any list arrives.
 */
package app.downloading

import app.ui.binding.PlaylistBinding
import app.dispatch.FragmentInitializer
import app.dispatch.MultiCallback
import app.list.DownloadingAdapter
import app.list.DownloadCallback
import app.list.MixItemDecoration
import strings.StringDecoder
import app.player.ui.BaseMusicFragment
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.work.media.tune.player.R

class DownloadingTabFragment : BaseMusicFragment<PlaylistBinding>(), DownloadCallback {

    companion object {
        @JvmField
        val TAB_TYPE_ARG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Called by the list observer: shows the items and toggles the empty view.
        @JvmStatic
        fun onDownloadsChanged(fragment: DownloadingTabFragment, list: List<*>) {
            val adapter = fragment.adapter
            // The adapter's differ compares the new list with the current one and updates the
            // rows.
            adapter.differ.submitList(list)
            val empty = list.isEmpty()
            val binding = fragment.requireBinding() as PlaylistBinding
            // The text view is visible only when the list is empty and hidden otherwise.
            binding.titleView.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }

    val viewModelLazy: Lazy<DownloadingTabViewModel> = viewModels()
    val lazyState = lazy(FragmentInitializer(this, 10))

    var tabType = 0
    lateinit var adapter: DownloadingAdapter

    var lastUpdate = 0L

    fun tabViewModel() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If there are no arguments or the key is absent, tabType stays 0.
            tabType = it.getInt(TAB_TYPE_ARG, 0)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_mix_downloading_tab,
            container,
            false
        )
        // id tracks which child lookup is in progress, so the exception after the checks names the
        // view that was missing.
        var id = R.id.rv
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.tv_empty
            val tvEmpty = ViewBindings.findChildViewById<View>(view, R.id.tv_empty) as TextView?
            if (tvEmpty != null) {
                val binding = PlaylistBinding(view as FrameLayout, recyclerView, tvEmpty)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return binding
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    override fun setupViews() {
        // For example, tabType 1 queries status 1, and any other value, including the default 0,
        // queries status 0.
        val status = if (tabType == 1) 1 else 0

        // Every tab passes the same fixed list as the first argument; only the status differs
        // between tabs.
        tabViewModel().pagedSource = tabViewModel().repository.queryRecord(arrayListOf(1, 6), status)

        val binding = requireBinding() as PlaylistBinding
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // also() stores the adapter in the fragment's field so onDownloadsChanged can reach
            // it. The fragment itself is passed as the adapter's DownloadCallback.
            adapter = DownloadingAdapter(requireContext(), tabType, this@DownloadingTabFragment).also {
                this@DownloadingTabFragment.adapter = it
            }
            addItemDecoration(MixItemDecoration(requireContext()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        tabViewModel().getPagingLiveData().observe(viewLifecycleOwner, tTg(7, MultiCallback(this, 12)))
    }

}
