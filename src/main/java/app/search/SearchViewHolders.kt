package app.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchableConstraintBinding
import app.ui.binding.SearchSongItemBinding
import app.ui.binding.ConstraintRecyclerBinding

/** A song row of a search section (item_search_songs_detail; SongListAdapter mode 1). */
class SongDetailViewHolder(@JvmField val binding: SwitchableConstraintBinding) : RecyclerView.ViewHolder(binding.root)

// Sections of SearchResultAdapter (names as the adapter calls them; the view type is app.dispatch.SearchType).
/** Songs, one row (item_search_song_one). */
class NativeContinuation(@JvmField val binding: SearchSongItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Songs, two rows (item_search_song_two). */
class SongListHolder(@JvmField val binding: SearchSongItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Songs, three rows (item_search_song_three). */
class PlaylistViewModel(@JvmField val binding: SearchSongItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Songs, three rows and "more" (item_search_song_more). */
class InterstitialLoadBlock(@JvmField val binding: ConstraintRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

/** Albums (item_search_album). */
class AlbumHolder(@JvmField val binding: SearchSongItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Albums and "more" (item_search_album_more). */
class AlbumSectionHolder(@JvmField val binding: ConstraintRecyclerBinding) : RecyclerView.ViewHolder(binding.root)

/** Videos (item_search_video). */
class CacheError(@JvmField val binding: SearchSongItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Videos and "more" (item_search_video_more). */
class CoverArt(@JvmField val binding: ConstraintRecyclerBinding) : RecyclerView.ViewHolder(binding.root)
