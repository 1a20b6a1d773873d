/*
 * Turns results delivered to the album page into UI updates, choosing the branch by the action
 * number given at construction. Action 1 maps saved records into list rows. Action 2 toggles the
 * empty footer and retry view, logs an analytics event on an empty error, and fills the title,
 * album name, cover and track rows from a loaded state. Action 3 shows a menu detail's subtitle
 * and favorite icon. Every other action passes a MessageRecord to handle: action 4 there starts an
 * AlbumTask in the view model's scope, and the rest enqueue the record.
 */
package app.live.album

import android.os.Bundle
import android.view.View
import async.Launcher
import app.image.ImageOptions
import app.model.ListItem
import app.live.AlbumTask
import app.live.state.EmptyState
import app.live.state.ErrorState
import app.live.state.AlbumPageState
import app.live.state.LoadedState
import app.model.AlbumInfo
import app.model.ArtistInfo
import app.model.TrackInfo
import app.model2.KeyValue
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.startup.AnalyticsTracker
import strings.StringDecoder
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment
import com.work.media.tune.player.R
import com.bumptech.glide.lK
import util.AfshBl
import util.DZlpwdO
import util.D6oL
import util.gusSQ

/**
 * 专辑页面的回调处理器。
 * 按 action 处理单曲操作、列表更新、状态变化（footer、retryState 的可见性切换）及收藏状态显示。
 */
class AlbumEventHandler(private val fragment: MixLiveAlbumFragment, private val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val a = fragment
        when (action) {
            0 -> handle(p1 as MessageRecord)
            1 -> {
                // Each element must be a KeyValue whose value is a MessageRecord; any other
                // element throws ClassCastException.
                val list = p1 as List<*>
                val items = ArrayList<ListItem>()
                for (item in list) {
                    items.add(toRow((item as KeyValue).value))
                }
                MixLiveAlbumFragment.updateAlbumList(a, items)
            }
            2 -> {
                val albumState = p1 as AlbumPageState?
                val footer = MixLiveAlbumFragment.bindingOf(a).footer.root
                // The footer shows only for EmptyState with an empty adapter; for example,
                // EmptyState arriving while 3 rows are shown keeps it hidden.
                val showEmpty = if (albumState == EmptyState && a.adapter.itemCount == 0) 1 else 0
                footer.visibility = if (showEmpty != 0) View.VISIBLE else View.GONE
                val retryView = a.getBinding().retryState.root
                val showRetry = if (albumState == ErrorState && a.adapter.itemCount == 0) 1 else 0
                retryView.visibility = if (showRetry != 0) View.VISIBLE else View.GONE
                // This repeats the retry-view test, so the event is logged each time an ErrorState
                // arrives while the adapter is empty.
                if (albumState == ErrorState && a.adapter.itemCount == 0) {
                    val eventValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val params = Bundle()
                    params.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    AnalyticsTracker.logEvent(params, eventValue)
                }
                if (albumState is LoadedState) {
                    val loadedState = albumState
                    val artist = loadedState.content.artist
                    if (artist != null) {
                        // The artist name overwrites ownerName on every loaded state that carries
                        // an artist.
                        a.ownerName = artist.name
                        val b = a.getBinding()
                        b.titleText.setText(a.ownerName)
                    }
                    // Album name and cover are filled only while still empty, so the first
                    // non-empty values win and later states do not replace them. A null title or
                    // cover becomes an empty string and is tried again on the next loaded state.
                    if (a.albumName.isEmpty()) {
                        a.albumName = loadedState.content.title ?: ""
                        val b = a.getBinding()
                        b.durationText.setText(a.albumName)
                    }
                    if (a.albumCover.isEmpty()) {
                        a.albumCover = loadedState.content.coverUrl ?: ""
                        com.bumptech.glide.U9xdZ.DZlpwdO(a.getBinding().thumbnail)
                            .lK(a.albumCover)
                            .AfshBl(R.mipmap.holder_music)
                            .DZlpwdO(R.mipmap.holder_music)
                            .D6oL(ImageOptions.defaults())
                            .gusSQ(a.getBinding().thumbnail)
                    }
                    val trackItems = loadedState.content.items
                    val list = ArrayList<ListItem>()
                    for (trackItem in trackItems) {
                        val item2 = trackItem
                        // Each track is changed in place, using album info built from the
                        // fragment's current fields. Name, cover and owner therefore have to be
                        // set above before this loop runs.
                        item2.album = AlbumInfo(
                            a.albumName,
                            a.albumId,
                            ArtistInfo(a.albumCover, null),
                            a.ownerName
                        )
                        // A track gets a single TrackInfo of owner and sourceId only when both are
                        // non-empty; otherwise its existing tracks value is kept.
                        if (a.ownerName.isNotEmpty() && a.sourceId.isNotEmpty()) {
                            val yList = ArrayList<TrackInfo>()
                            yList.add(TrackInfo(a.ownerName, a.sourceId))
                            item2.tracks = yList
                        }
                        item2.artist = ArtistInfo(a.albumCover, null)
                        list.add(item2)
                    }
                    MixLiveAlbumFragment.updateAlbumList(a, list)
                }
            }
            3 -> {
                val detail = p1 as MenuItemDetail
                val b = MixLiveAlbumFragment.bindingOf(a)
                b.titleText.setText(detail.subtitle)
                val b2 = a.getBinding()
                // The selected favorite icon shows when the detail is enabled, and the plain like
                // icon otherwise.
                b2.badgeIcon.setImageResource(if (detail.enabled) R.mipmap.notify_favorite_selected else R.mipmap.detail_like)
            }
            4 -> handle(p1 as MessageRecord)
            5 -> handle(p1 as MessageRecord)
            else -> handle(p1 as MessageRecord)
        }
    }

    /**
     * For action 4 the record is ignored and only the fragment's albumId is used; every other
     * action enqueues the record with an empty list.
     */
    fun handle(trackInfo: MessageRecord) {
        val a = fragment
        when (action) {
            4 -> {
                // 在 ViewModel 作用域中启动与当前专辑 id 相关的任务
                val viewModel = a.viewModel
                val id = a.albumId
                // albumId is read when the callback runs, not when the handler was created, so it
                // reflects the fragment's value at that moment.
                Launcher.launch(com.bumptech.glide.ry8a.jFYrpH(viewModel), null, AlbumTask(id, viewModel, null), 3)
            }
            else -> a.enqueueTracks(trackInfo, ArrayList<MessageRecord>())
        }
    }

    /** A saved song of the album as a track row. */
    private fun toRow(record: MessageRecord): ListItem =
        ListItem(record.title, record.subtitle, url = record.sourceUrl)
}

/** The binding of the album page's view. */
private fun MixLiveAlbumFragment.getBinding() = binding
