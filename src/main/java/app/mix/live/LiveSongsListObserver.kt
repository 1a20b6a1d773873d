/*
 * Drives the live songs list screen of MixLiveSongsListFragment from one callable whose behavior
 * depends on its mode. Mode 3 takes ListState updates. It fills the header fields once, toggles
 * the loading and error views, logs an analytics event on error, and turns loaded items into
 * MessageRecord rows for the adapter. Modes 0 to 2 pass a record to the fragment's enqueueTracks,
 * and any other mode sets up the share icon from a nullable Int. All work reads and writes the
 * fragment's fields and binding directly.
 */
package app.mix.live

import android.os.Bundle
import android.view.View
import app.records.RecordFactory as CoverArt
import app.list.ListState
import app.model2.MessageRecord
import util.PlayerUtils
import app.startup.AnalyticsTracker
import strings.StringDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment
import com.work.media.tune.player.R

// The mode picks which of the fragment's callbacks this instance acts as.
class LiveSongsListObserver(
    private val fragment: MixLiveSongsListFragment,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * The expected value depends on the mode: a ListState for 3, a MessageRecord for 0 to 2, and
     * an Int? otherwise. A value of another type fails the cast.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            3 -> {
                val state = value as ListState
                if (state is ListState.Loaded) {
                    val info = state.info
                    // Each header field is written only while it is still empty, so the first
                    // Loaded state sets it and later ones leave the text alone. A null source
                    // becomes an empty string, which lets a later state fill the field.
                    if (fragment.listTitle.isEmpty()) {
                        fragment.listTitle = info.title ?: ""
                        fragment.binding.descriptionText.text = fragment.listTitle
                    }
                    if (fragment.listSubtitle.isEmpty()) {
                        fragment.listSubtitle = info.title ?: ""
                        fragment.binding.dateText.text = fragment.listSubtitle
                    }
                    if (fragment.listCount.isEmpty()) {
                        fragment.listCount = info.count ?: ""
                        fragment.binding.countText.text = fragment.listCount
                    }
                    // The cover follows the same once-only rule. Glide shows holder_music while
                    // the image loads and if it fails, then cross-fades to the image when it
                    // arrives.
                    if (fragment.coverUrl.isEmpty()) {
                        fragment.coverUrl = info.coverUrl ?: ""
                        Glide.with(fragment.binding.coverImage)
                            .load(fragment.coverUrl)
                            .placeholder(R.mipmap.holder_music)
                            .error(R.mipmap.holder_music)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(fragment.binding.coverImage)
                    }
                }

                // The loading and error views show only while the adapter has no rows, so a reload
                // or failure keeps an existing list visible. For example, Loading with 0 rows
                // shows the loading view, and Loading with 12 rows hides it.
                fragment.binding.loadingState.root.visibility =
                    if (state is ListState.Loading &&
                        fragment.adapter.itemCount == 0
                    ) View.VISIBLE else View.GONE

                fragment.binding.errorState.root.visibility =
                    if (state is ListState.Error &&
                        fragment.adapter.itemCount == 0
                    ) View.VISIBLE else View.GONE

                // Every Error state sends one event to AnalyticsTracker. Its name and its single
                // bundle entry come from StringDecoder.
                if (state is ListState.Error) {
                    val eventName = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    val bundle = Bundle().apply {
                        putString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ),
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                    }
                    AnalyticsTracker.logEvent(bundle, eventName)
                }

                if (state is ListState.Loaded) {
                    val visibility = fragment.binding.headerLayout.visibility
                    val items = state.info.items
                    val artList = mutableListOf<MessageRecord>()
                    // Each item maps to one MessageRecord through CoverArt.fromItem, so artList
                    // keeps the items' order and count.
                    for (item in items) {
                        artList += CoverArt.fromItem(item)
                    }
                    // The header appears only when there is at least one song, and the share icon
                    // also stays hidden for personal lists.
                    fragment.binding.headerLayout.visibility =
                        if (artList.isNotEmpty()) View.VISIBLE else View.GONE

                    val isPersonal = fragment.isPersonal
                    fragment.binding.shareIcon.visibility =
                        if (artList.isNotEmpty() && !isPersonal) View.VISIBLE else View.GONE

                    // Both the plural quantity and the inserted number come from artList.size. For
                    // example, 5 records format play_list_songs_count with quantity 5 and argument
                    // 5.
                    fragment.binding.nameText.text = fragment.resources.getQuantityString(
                        R.plurals.play_list_songs_count, artList.size, artList.size
                    )
                    // On every Loaded state, submitList replaces the adapter's whole list with the
                    // newly built records.
                    fragment.adapter.submitList(artList)
                    return
                }
            }
            // Modes 0, 1 and 2 behave the same way: each enqueues the received record with an
            // empty second list.
            0 -> {
                fragment.enqueueTracks(value as MessageRecord, ArrayList<MessageRecord>())
            }
            1 -> {
                fragment.enqueueTracks(value as MessageRecord, ArrayList<MessageRecord>())
            }
            2 -> {
                fragment.enqueueTracks(value as MessageRecord, ArrayList<MessageRecord>())
            }
            else -> {
                // A non-null value shows notify_favorite_selected, and clicks then call toggleLike
                // with that value. Null restores detail_like, and clicks share the list instead.
                // Each call replaces the previous click listener.
                val liked = value as Int?
                if (liked != null) {
                    fragment.binding.shareIcon.setImageResource(R.mipmap.notify_favorite_selected)
                    fragment.binding.shareIcon.setOnClickListener { p -> fragment.toggleLike(liked.toInt()) }
                } else {
                    fragment.binding.shareIcon.setImageResource(R.mipmap.detail_like)
                    fragment.binding.shareIcon.setOnClickListener { p -> fragment.shareList() }
                }
            }
        }
    }
}
