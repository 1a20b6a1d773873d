/*
 * Shows the enabled albums in a two-column grid that refreshes whenever the albums table changes.
 * createBinding inflates the layout and checks that each required child view exists, throwing an
 * error that names the first one missing. setupViews creates the adapter and grid and sets up the
 * back icon's click handler. onViewCreated builds a Room query for enabled albums and observes it
 * through the invalidation tracker for the life of the view, passing results to a MultiCallback.
 * Item clicks are wrapped in a ClickCallback and passed to runAction.
 */
package com.music.player.mega.page.fragment.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallback
import app.core.CursorQueryTask
import app.data.refresh.DatabaseProvider
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery
import app.dispatch.MultiCallback
import app.list.AlbumArtistAdapter
import app.list.ItemClickListener
import app.listener.ClickHandler
import app.model2.MenuItemDetail
import app.player.ui.PlayerScopedFragment
import strings.StringDecoder
import app.ui.binding.ItemListBinding
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.vD
import com.work.media.tune.player.R

class FavoriteAlbumFragment : PlayerScopedFragment<ItemListBinding>(), ItemClickListener {
    companion object {
        const val startIndex: Int = 0
    }

    /**
     * Assigned in setupViews. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AlbumArtistAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val inflated = inflater.inflate(R.layout.fragment_favorite_album,
            container,
            false
        )
        // Binds the child views by id; the id of the first missing view is reported
        var missingId = R.id.back
        val back = vD.IP63(R.id.back, inflated) as ImageView?
        if (back != null) {
            missingId = R.id.layout_title
            // layout_title and title are only checked for presence. Neither is passed into the
            // binding.
            if ((vD.IP63(R.id.layout_title, inflated) as LinearLayout?) != null) {
                missingId = R.id.rv
                val recycler = vD.IP63(R.id.rv, inflated) as RecyclerView?
                if (recycler != null) {
                    missingId = R.id.title
                    if ((vD.IP63(R.id.title, inflated) as TextView?) != null) {
                        missingId = R.id.tv_empty
                        val emptyText = vD.IP63(R.id.tv_empty, inflated) as TextView?
                        if (emptyText != null) {
                            // The root is cast to LinearLayout, so a layout with a different root
                            // type would throw ClassCastException here.
                            val binding = ItemListBinding(inflated as LinearLayout, back, recycler, emptyText)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return binding
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, so if rv is absent the error names rv rather than
        // back.
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
        )
    }

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        adapter = AlbumArtistAdapter(this)
        val listBinding = binding
        // A span count of 2 puts two albums in each row.
        val manager = GridLayoutManager(requireContext(), 2)
        val recycler = listBinding.listRecycler
        recycler.layoutManager = manager
        recycler.adapter = adapter
        binding.iconImage.setOnClickListener(ClickHandler(this, 20))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dao = DatabaseProvider.getDatabase().appGraph()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The query is acquired with one argument slot. bindLong fills index 1 (the index starts
        // at 1) with 1, so only rows with enabled = 1 are returned.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM albums WHERE enabled = ?", 1)
        query.bindLong(1, 1)
        val observable = (dao.database as Database).invalidationTracker
            .createLiveData(arrayOf("albums"), false, CursorQueryTask(dao, query, 1))
        // Using the view lifecycle stops the observation when the view is destroyed, even while
        // the fragment instance survives, so a recreated view does not get duplicate observers.
        val lifecycleOwner = viewLifecycleOwner
        val callback = MultiCallback(this, 8)
        observable.observe(lifecycleOwner, tTg(2, callback))
    }

    override fun onItemClick(item: MenuItemDetail) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The click is only wrapped here. runAction decides when the ClickCallback runs.
        runAction(ClickCallback(2, this, item))
    }
}
