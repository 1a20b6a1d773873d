package searchpage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import app.model2.MenuItemDetail
import app.ui.binding.MediaItemBinding
import app.ui.binding.SwitchableLayoutBinding
import databinding.SlidingPanelBinding
import search.SearchAdapter

// The screens that show a SearchAdapter, one kind per variant (the adapter's source).
/** Variant 2: the search screen's suggestions. */
interface KeywordPanel

/** Variant 3: the search screen's history. */
interface HostFragment

/** Variant 4: a search tab's videos. */
interface CachedAd

/** Variant 5: a search tab's songs with their menu (their clicks: [ResultHandler]). */
interface ActivityHelper : ResultHandler {
    /** A saved album row was picked. */
    fun onItemClicked(item: MenuItemDetail)
}

/** Variant 6: a search tab's online results. */
interface AdBatch {
    /** Go to the search screen's result tab [position]. */
    fun onTabSelected(position: Int)
}

// Rows.
/** A suggestion (item_search_fuzzy). */
class KeywordHolder(@JvmField val binding: SlidingPanelBinding) : RecyclerView.ViewHolder(binding.root)

/** A history row (item_search_history). */
class HistoryHolder(@JvmField val binding: SwitchableLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A video (item_search_tab_video). */
class VideoResultHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A song with its menu button. */
class TrackResultHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** An online result row. */
class OnlineResultHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Clicks on a song of variant 5: kind 0 its menu button, kind 1 the row; the adapter's source handles them ([ResultHandler]). */
class ResultClickListener(
    @JvmField val adapter: SearchAdapter,
    @JvmField val item: ListItem,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Kind 0 opens the menu; any other kind counts as a click on the row.
     */
    override fun onClick(view: View) {
        // Returns without effect when source is null or not a ResultHandler, for instance after
        // songsListItemCallback gave it another value.
        val handler = adapter.source as? ResultHandler ?: return
        when (kind) {
            0 -> handler.onItemMenu(item)
            else -> handler.onItemClick(item)
        }
    }
}

/** What a variant-5 source does with a song: play it, or show its menu. */
interface ResultHandler {
    /**
     * Called for a row click on a variant-5 song.
     */
    fun onItemClick(item: ListItem)
    /**
     * Called for its menu button; the item is the row's ListItem.
     */
    fun onItemMenu(item: ListItem)
}
