package app.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.model2.Stamp
import app.model.ListItem
import keyword.Keyword
import app.ui.binding.MiniPlayerBinding
import app.ui.binding.SwitchableConstraintBinding
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.SwitchableRelativeBinding

/**
 * The item diff of the lists' AsyncListDiffers: [kind] 0 saved albums (MenuItemDetail), 2 search suggestions (Keyword),
 * 3 online items (ListItem), 5 search history (Stamp), any other kind songs (MessageRecord). The same row is the same id; its content is the same when all its fields are.
 */
class ItemDiffCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * The kind decides the casts, so a list handed items of another class fails with
     * ClassCastException. Suggestions match by text, online items by key, and every other kind by
     * id.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as MenuItemDetail).id == (newItem as MenuItemDetail).id
        2 -> (oldItem as Keyword).text == (newItem as Keyword).text
        3 -> (oldItem as ListItem).key == (newItem as ListItem).key
        5 -> (oldItem as Stamp).id == (newItem as Stamp).id
        else -> (oldItem as MessageRecord).id == (newItem as MessageRecord).id
    }

    /**
     * Contents are compared with equals. For a class that keeps identity equals, every new
     * instance counts as changed and its row is bound again.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** An album row of AlbumArtistAdapter (item_album). */
class AlbumViewHolder(@JvmField val adapter: AlbumArtistAdapter, @JvmField val binding: SwitchableRelativeBinding) :
    RecyclerView.ViewHolder(binding.root)

/** An artist row of AlbumArtistAdapter (item_artist). */
class ArtistViewHolder(@JvmField val adapter: AlbumArtistAdapter, @JvmField val binding: SwitchableRelativeBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A song row of MusicAdapter (item_music). */
class MusicViewHolder(@JvmField val adapter: MusicAdapter, @JvmField val binding: MiniPlayerBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A downloading song (item_mix_downloading_song). */
class SongViewHolder(@JvmField val binding: PlayerControlsBinding) : RecyclerView.ViewHolder(binding.root)

/** A downloading video (item_mix_downloading_video). */
class VideoViewHolder(@JvmField val binding: PlayerControlsBinding) : RecyclerView.ViewHolder(binding.root)

/** The "favourite songs/videos" header of PlaylistAdapter (item_favorite). */
class FavoriteHolder(@JvmField val binding: SwitchableConstraintBinding) : RecyclerView.ViewHolder(binding.root)

/** A playlist row of PlaylistAdapter (item_song_list). */
class SongListHolder(@JvmField val binding: SwitchableRelativeBinding) : RecyclerView.ViewHolder(binding.root)

/** The screen that shows a PlaylistAdapter (the song-list page); its clicks go there (ClickDispatcher 5, ClickHandler 16). */
interface PlaylistListOwner
