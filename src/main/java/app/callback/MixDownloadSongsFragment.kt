/*
 * Shows downloaded songs in a vertical list and routes row events to navigation, dialogs and
 * playlist actions. createBinding inflates the layout and builds the binding. setupViews then
 * attaches a MusicAdapter that reports back through this fragment as its MixItemListener.
 * onViewCreated subscribes to the database's download stream for the view's lifetime. Row taps,
 * menu taps and add requests go to runAction, the download dialog or the navigation controller
 * rather than being handled here.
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
import app.directions.AlbumDirections
import app.dispatch.MultiCallback
import app.list.MixItemDecoration
import app.list.MusicAdapter
import app.listener.MixItemListener
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import androidx.navigation.fragment.NavHostFragment as ControllerHolder
import app.navigation.PlaylistAction
import app.player.ui.PlayerScopedFragment
import strings.StringDecoder
import app.ui.binding.RecyclerHeaderBinding
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings
import com.work.media.tune.player.R
import java.util.ArrayList

class MixDownloadSongsFragment :
    PlayerScopedFragment<RecyclerHeaderBinding>(),
    MixItemListener {

    /**
     * Set in setupViews; it stays null until the views are set up.
     */
    var adapter: MusicAdapter? = null

    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Binding {
        val inflate = inflater.inflate(R.layout.fragment_mix_download_songs, container,
            false,
        )
        // id always holds the view being looked up, rv first and then tv_empty, so a failed lookup
        // throws with that missing resource's name.
        var id = R.id.rv
        val findViewById = ViewBindings.findChildViewById<View>(inflate, R.id.rv) as RecyclerView?
        if (findViewById != null) {
            id = R.id.tv_empty
            val findViewById2 = ViewBindings.findChildViewById<View>(inflate, R.id.tv_empty) as TextView?
            if (findViewById2 != null) {
                val recyclerHeaderBinding =
                    RecyclerHeaderBinding(
                        inflate as FrameLayout,
                        findViewById,
                        findViewById2,
                    )
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return recyclerHeaderBinding
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    override fun setupViews() {
        val recyclerHeaderBinding = requireBinding() as RecyclerHeaderBinding
        val context = requireContext()
        val manager = LinearLayoutManager(context)
        val recyclerView = recyclerHeaderBinding.recyclerView
        recyclerView.layoutManager = manager
        MusicAdapter(this).also { adapter = it; recyclerView.adapter = it }
        val context1 = requireContext()
        recyclerView.addItemDecoration(MixItemDecoration(context1))
    }

    public override fun onItemRemoved(index: Int) {
        // Builds a kind-0 MixDownloadAction and invokes it, which navigates to the add-to-playlist
        // screen with this index.
        runAction { MixDownloadAction(this, index, 0)() }
    }

    public override fun onRowMenuClick(entry: MessageRecord) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        showDownloadDialog(entry)
    }

    public override fun onTrackChanged(entry: MessageRecord) {
        playlistViewModel().refreshEntry(entry)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The false flag selects this list's downloads from the same query that the videos
        // fragment calls with true. Observing with the view lifecycle owner stops delivery once
        // the view is destroyed.
        DatabaseProvider.getDatabase().songs().observeDownloads(false)
            .observe(
                getViewLifecycleOwner(),
                tTg(5, MultiCallback(this, 10)),
            )
    }

    public override fun onDownloadUpdated(result: MenuItemDetail) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A null label becomes an empty string before the directions are built, so the destination
        // always receives a non-null label.
        ControllerHolder.findNavController(this).navigate(AlbumDirections.build(result.slot, result.label ?: "", result.name, result.title))
    }

    public override fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This screen passes kind 1, while the videos fragment passes 2 for the same row click.
        runAction(PlaylistAction(this, entry, list, 1))
    }
}
