/*
 * Shows downloaded videos with the same structure as the songs screen, but with a SearchAdapter, a
 * PlaylistHeaderBinding and the true flag on the downloads query. createBinding must succeed
 * before setupViews, which reads the binding through requireBinding and wires up the list, the
 * adapter and the item decoration. Database updates arrive through the observer registered in
 * onViewCreated. Row callbacks delegate to runAction or showDownloadDialog.
 */
package app.callback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.refresh.DatabaseProvider
import app.dispatch.MultiCallback
import app.list.MixItemDecoration
import app.listener.MixItemListener
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.navigation.PlaylistAction
import app.player.ui.PlayerScopedFragment
import search.SearchAdapter
import strings.StringDecoder
import app.ui.binding.PlaylistHeaderBinding
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings
import com.work.media.tune.player.R
import java.util.ArrayList

class MixDownloadVideosFragment :
    PlayerScopedFragment<PlaylistHeaderBinding>(),
    MixItemListener {

    /**
     * Assigned in setupViews together with the RecyclerView's adapter, so both refer to the same
     * instance.
     */
    var adapter: SearchAdapter? = null

    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Binding {
        val inflate = inflater.inflate(R.layout.fragment_mix_download_videos, container,
            false,
        )
        // Tracks the pending lookup, so a failure names rv or tv_empty by resource name in the
        // NullPointerException.
        var id = R.id.rv
        val findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.rv) as RecyclerView?
        if (findViewById != null) {
            id = R.id.tv_empty
            val findViewById2 = ViewBindings.findChildViewById<View>(inflate, R.id.tv_empty) as TextView?
            if (findViewById2 != null) {
                val playlistHeaderBinding =
                    PlaylistHeaderBinding(
                        inflate as FrameLayout,
                        findViewById,
                        findViewById2,
                    )
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return playlistHeaderBinding
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    override fun setupViews() {
        val playlistHeaderBinding = requireBinding() as PlaylistHeaderBinding
        val context = requireContext()
        val manager = LinearLayoutManager(context)
        val recyclerView = playlistHeaderBinding.itemList
        recyclerView.layoutManager = manager
        val context1 = requireContext()
        // The adapter receives both a context and this fragment, which gets its row callbacks as
        // MixItemListener.
        SearchAdapter(context1, this).also { adapter = it; recyclerView.adapter = it }
        val context2 = requireContext()
        recyclerView.addItemDecoration(MixItemDecoration(context2))
    }

    public override fun onRowMenuClick(entry: MessageRecord) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        showDownloadDialog(entry)
    }

    public override fun onTrackChanged(entry: MessageRecord) {
        // Passes the changed entry to the shared playlist view model rather than updating the
        // adapter directly.
        playlistViewModel().refreshEntry(entry)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The true flag selects the video downloads. The observer is bound to the view lifecycle,
        // so it is dropped when the view is destroyed and registered again when the view is
        // recreated.
        DatabaseProvider.getDatabase().songs().observeDownloads(true)
            .observe(
                getViewLifecycleOwner(),
                tTg(6, MultiCallback(this, 11)),
            )
    }

    public override fun onDownloadUpdated(result: MenuItemDetail) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The songs screen navigates directly, but here the result is wrapped in a kind-3
        // ClickCallback and run through runAction.
        runAction(ClickCallback(3, this, result))
    }

    public override fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Kind 2 distinguishes this screen's row click from the songs screen's kind 1.
        runAction(PlaylistAction(this, entry, list, 2))
    }
}
