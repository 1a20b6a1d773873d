/*
 * Lists the videos marked both muted and starred in the songs table, with a title count that
 * follows the list size. setupViews builds the list, adapter and decoration and shows a zero
 * count. onViewCreated then starts a Room query whose LiveData runs again on each change to the
 * songs table and feeds every result to the adapter. Row clicks come back through the
 * ItemSelectListener callbacks: an album row opens its page, a video row is queued for playback,
 * and a click on the video itself opens the download dialog.
 */
package com.music.player.mega.page.fragment.video

import androidx.viewbinding.ViewBinding
import search.SearchAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.ui.PlayerScopedFragment
import app.ui.binding.LinearRecyclerTextBinding
import com.work.media.tune.player.R
import strings.StringDecoder
import app.core.RecordQuery
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.list.MixItemDecoration
import app.navigation.args.NavActionArgs
import java.util.ArrayList
import listener.ItemSelectListener
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import androidx.navigation.fragment.NavHostFragment as NavHelper
import androidx.navigation.NavController as NavArgs
import androidx.room.RoomSQLiteQuery
import androidx.core.view.isVisible
import app.ads.util.AdUtils

class MixFavoriteVideoFragment : PlayerScopedFragment<LinearRecyclerTextBinding>(),
    ItemSelectListener {

    companion object{
        const val DEFAULT_INDEX = 0

    }


    /**
     * Created in setupViews, and both the LiveData observer and submitVideos use it, so setupViews
     * must have run before either of them.
     */
    lateinit var adapter: SearchAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LinearRecyclerTextBinding.bind(
            inflater.inflate(
                R.layout.fragment_mix_favorite_video,
                container,
                false
            )
        )
    }

    override fun setupViews() {
        playlistViewModel().setLoading(false)

        binding.iconImage.setOnClickListener { popBack() }
        // Shows a count of zero until the first query result replaces it.
        binding.titleText.text = resources.getQuantityString(R.plurals.play_list_videos_count,0,0)

        val manager = LinearLayoutManager(requireContext())
        binding.itemList.layoutManager = manager

        adapter = SearchAdapter(requireContext(),this)
        binding.itemList.adapter = adapter

        val dSiz1 = binding.itemList.resources.getDimensionPixelSize(R.dimen.mix_live_list_decoration_size)
        binding.itemList.addItemDecoration(
            MixItemDecoration(requireContext(),dSiz1))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider's result is cast to SongDao, whose db supplies the invalidation tracker
        // used below.
        val dao = AdUtils.getConfig(DatabaseProvider.INSTANCE) as SongDao
        // Both query arguments are bound to 1
        val query = RoomSQLiteQuery.acquire("SELECT * FROM songs WHERE muted = ? AND starred = ?", 2)
        query.bindLong(1, 1L)
        query.bindLong(2, 1L)
        // Watching the songs table makes the query run again after each change to it, and the
        // observer then receives the new list; false means the query does not run inside a
        // transaction.
        val liveData = dao.db.invalidationTracker.createLiveData(
            arrayOf("songs"),
            false,
            RecordQuery<List<MessageRecord>?>(dao, query, 4)
        )
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Example: three
        // matching rows give the quantity string 3, fill the adapter and hide the subtitle, while
        // zero rows show the subtitle.
        liveData.observe(viewLifecycleOwner) { videos ->
            binding.titleText.text =
                resources.getQuantityString(R.plurals.play_list_videos_count, videos.size, videos.size)
            adapter.submitData(videos)
            binding.subtitleText.isVisible = videos.isEmpty()
        }
    }

    /**
     * Replaces the rows with the given list and swaps the count title for the "all" label.
     */
    override fun submitVideos(record: MessageRecord, list: ArrayList<MessageRecord>) {
        runAction {
            binding.titleText.text = resources.getString(R.string.play_list_ALL)
            adapter.submitData(list)
        }
    }


    /**
     * A missing title is passed on as an empty text, and the browse id, cover and count come from
     * the extension properties at the end of the file.
     */
    override fun onItemSelected(item : MenuItemDetail) {
        val navArgs: NavArgs = NavHelper.findNavigator(this)
        navArgs.navigate(
            NavActionArgs(
                false,
                item.title?:"",
                item.playlistId,
                item.cover,
                item.count
            )
        )
    }

    /** A video row: plays it within the list. */
    override fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        enqueueTracks(entry, list)
    }

    override fun onVideoClick(record: MessageRecord) {
        showDownloadDialog(record)
    }

    override fun supportsBackPress(): Boolean {
        return true
    }
}

// The album row's fields under the names the favourite-video page passes on: browse id, cover, count.
private val MenuItemDetail.playlistId: String get() = label ?: ""
private val MenuItemDetail.cover: String get() = subtitle
private val MenuItemDetail.count: Int get() = slot

/** The page's navigation controller ([NavHelper.findNavController]), under the name this page uses. */
private fun NavHelper.Companion.findNavigator(fragment: androidx.fragment.app.Fragment): NavArgs = findNavController(fragment)
