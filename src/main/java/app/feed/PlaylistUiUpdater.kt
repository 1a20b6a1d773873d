/*
 * Acts as a one-argument callback, picked by mode, that pushes loaded data into a
 * CommonListFragment's views. Modes 0, 1, 2, 3 and 5 treat the value as a list and pass it to
 * update, which refreshes the adapter and, for some modes, a count label and emptyView's
 * visibility. Modes 4 and 6 fill header views from one menu record. Any other mode fills a panel
 * from an ItemRecord, then observes that playlist's songs through a Room live query tied to the
 * view lifecycle.
 */
package app.feed

import com.music.player.mega.page.fragment.list.PlaylistSongsObserver
import androidx.lifecycle.tTg
import app.core.QueryCallable
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as QueryBuilder
import app.model2.TypedItemPair as ItemEntry
import app.model2.ItemPair
import app.model2.ItemRecord
import app.model2.MenuItem
import app.model2.MenuItemDetail
import strings.StringDecoder
import util.PlayerUtils
import util.AfshBl
import util.D6oL
import com.bumptech.glide.Glide
import com.music.player.mega.page.fragment.list.CommonListFragment
import com.work.media.tune.player.R

class PlaylistUiUpdater(
    val fragment: CommonListFragment,
    val mode: Int,
) : (Any?) -> Unit {
    /**
     * value is cast unchecked, so it must match the mode: a List for 0–3 and 5, MenuItem for 4,
     * MenuItemDetail for 6, ItemRecord otherwise; a mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when(mode) {
            0 -> {
                update((value as List<Any?>))
                return
            }
            1 -> {
                update((value as List<Any?>))
                return
            }
            2 -> {
                update((value as List<Any?>))
                return
            }
            3 -> {
                update((value as List<Any?>))
                return
            }
            4 -> {
                val menuItem = value as MenuItem
                val gt = CommonListFragment.bindingOf(fragment)
                // 0 is View.VISIBLE, so the card is shown once a menu item arrives.
                gt.cardLayout.setVisibility(0)
                Glide.with(fragment.binding().coverView)
                    .load(menuItem.cover).AfshBl(R.mipmap.playlist_top).into(fragment.binding().coverView)
                val gt1 = fragment.binding()
                gt1.artistView.text = menuItem.name
                return
            }
            5 -> {
                update((value as List<Any?>))
                return
            }
            6 -> {
                val item = value as MenuItemDetail
                val gt = CommonListFragment.bindingOf(fragment)
                gt.shareIcon.setVisibility(0)
                val gt13 = fragment.binding()
                val boolean = item.enabled
                // enabled picks the selected-favorite image, otherwise the plain like image.
                gt13.shareIcon.setImageResource(if (boolean) R.mipmap.notify_favorite_selected else R.mipmap.detail_like)
                val gt12 = fragment.binding()
                gt12.rowTwo.setVisibility(0)
                val gt11 = fragment.binding()
                gt11.titleView.text = item.name
                val gt10 = fragment.binding()
                gt10.subtitleView.text = item.subtitle
                Glide.with(fragment.binding().iconView)
                    .load(item.title).AfshBl(R.mipmap.holder_music).into(fragment.binding().iconView)
                return
            }
        }
        val record = value as ItemRecord
        val gt2 = CommonListFragment.bindingOf(fragment)
        gt2.panelLayout.setVisibility(0)
        Glide.with(fragment.binding().badgeIcon)
            .load(record.kind).AfshBl(R.mipmap.holder_music).D6oL(PlayerUtils.glideOptions())
            .into(fragment.binding().badgeIcon)
        fragment.binding().ratingView.text = record.name
        // Only with an empty adapter is the info text set, to a zero count worded for videos when
        // record.enabled is true and for songs otherwise.
        if (fragment.adapter.itemCount == 0) {
            val gt = fragment.binding()
            val quantityString = fragment.getResources().getQuantityString(
                if (record.enabled) R.plurals.play_list_videos_count else R.plurals.play_list_songs_count,
                0,
                0
            )
            gt.infoView.text = quantityString
        }
        val ic = fragment.playlistViewModel()
        val i = fragment.sortMode
        val m = ic.localStore
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        // One bound argument, filled next with the fragment's sortMode, selects playlist_song rows
        // whose value equals it, in rowid order.
        val u = QueryBuilder.create(
                            1,
                            "SELECT * FROM playlist_song WHERE value = ? ORDER BY rowid"
                        );
        u.bindInt(
            1,
            i
        )
        // Each emission goes to a PlaylistSongsObserver holding this fragment and record; LiveData
        // drops the observer when the view lifecycle is destroyed.
        val liveData = (m.db as Database).helper.createLiveData(arrayOf<String>(), true, QueryCallable(m, u, 2))
        val viewLifecycleOwner = fragment.getViewLifecycleOwner()
        val w = PlaylistSongsObserver(11, fragment, record)
        liveData.observe(viewLifecycleOwner, tTg(13, w))
    }

    fun update(list: List<Any?>) {
        // z is the visibility passed to emptyView: 0 (VISIBLE) for a non-empty list, 8 (GONE) for
        // an empty one; e.g. 3 items give 0.
        var z = 8
        when(mode) {
            0 -> {
                CommonListFragment.updateItems(
                    fragment,
                    list
                )
                val gt2 = fragment.binding()
                // The plural form is chosen by list.size and the same number is formatted in, so 1
                // item gives the singular text with 1.
                gt2.infoView.text = fragment.getResources().getQuantityString(
                    R.plurals.play_list_songs_count,
                    list.size,
                    list.size
                )
                val gt = fragment.binding()
                if (list.isNotEmpty()) {
                    z = 0
                } else {
                    z= 8
                }
                gt.emptyView.setVisibility(z)
                return
            }
            1 -> {
                CommonListFragment.updateItems(
                    fragment,
                    list
                )
                val gt = fragment.binding()
                if (list.isNotEmpty()) {
                    z = 0
                } else {
                    z= 8
                }
                gt.emptyView.setVisibility(z)
                return
            }
            2 -> {
                CommonListFragment.updateItems(
                    fragment,
                    list
                )
                return
            }
            // Each ItemPair is unwrapped to its item for the adapter, while the count and
            // visibility still use the original list, which has the same size.
            3 -> {
                val iterable = list
                val destination = ArrayList<Any?>(iterable.size)
                for (item in iterable) {
                    destination.add((item as ItemPair).item)
                }
                CommonListFragment.updateItems(
                    fragment,
                    destination
                )
                val gt2 = fragment.binding()
                // Mode 3 writes its count to durationView rather than infoView.
                gt2.durationView.text = fragment.getResources().getQuantityString(
                    R.plurals.play_list_songs_count,
                    list.size,
                    list.size
                )
                val gt = fragment.binding()
                if (list.isEmpty()) {
                    z= 8
                } else {
                    z = 0
                }
                gt.emptyView.setVisibility(z)
                return
            }
        }
        // Other modes, such as 5, land here: each entry must be a TypedItemPair whose item is
        // passed on, and no count label is set.
        val iterable = list
        val destination = ArrayList<Any?>(iterable.size)
        for (item in iterable) {
            destination.add((item as ItemEntry).item)
        }
        CommonListFragment.updateItems(
            fragment,
            destination
        )
        val gt = fragment.binding()
        if (list.isNotEmpty()) {
            z = 0
        } else {
            z= 8
        }
        gt.emptyView.setVisibility(z)
    }
}
