package app.live.feed

import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import app.ui.binding.ArtistHeaderBinding
import app.ui.binding.ContainerHolderBinding
import app.ui.binding.FragmentAccountBinding
import app.ui.binding.ItemSectionBinding
import app.ui.binding.MediaItemBinding
import app.ui.binding.MiniPlayerBinding

/** A click on an item of a nested feed list; the flag tells which control (see the adapters). */
typealias SongListHolder = app.callback.SuspendAction

// Rows of LiveFeedAdapter (the home feed).
/** A section shown as a horizontal list of cards (item_live_list). */
class ListViewHolder(@JvmField val binding: ItemSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** A list section with its strapline (item_live_list_with_title). */
class TitledListViewHolder(@JvmField val binding: ArtistHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** A section shown as a horizontal grid of songs (item_live_grid). */
class SectionGridHolder(@JvmField val binding: ItemSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** A grid section with its strapline (item_live_grid_with_title). */
class TitledGridViewHolder(@JvmField val binding: ArtistHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** The sign-in header (item_ytb_login_layout). */
class LoginViewHolder(@JvmField val binding: FragmentAccountBinding) : RecyclerView.ViewHolder(binding.root)

/** The thin header line shown when signed in (item_live_login_line). */
class LineViewHolder(@JvmField val binding: ContainerHolderBinding) : RecyclerView.ViewHolder(binding.root)

// Items of the nested lists.
/** A song of a grid section (item_live_grid_item). */
class GridViewHolder(@JvmField val binding: MiniPlayerBinding) : RecyclerView.ViewHolder(binding.root)

/** An album/playlist card (item_live_list_item). */
class LiveItemHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A video card (item_live_video_item). */
class PlayHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A video card of a search section (item_live_video_item). */
class VideoItemHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)

// The views of the section bindings under their layout ids.
/** R.id.title */
val ItemSectionBinding.title get() = footerText
/** R.id.title_btn ("more") */
val ItemSectionBinding.titleBtn get() = headerText
/** R.id.list_rv / R.id.grid_rv */
val ItemSectionBinding.recyclerView get() = itemsRecycler
/** R.id.title */
val ArtistHeaderBinding.titleText get() = titleView
/** R.id.title_btn ("more") */
val ArtistHeaderBinding.subtitle get() = subtitleView
/** R.id.type_title (the strapline) */
val ArtistHeaderBinding.footer get() = updatedView
/** R.id.view_to_login (the sign-in prompt) */
val FragmentAccountBinding.loadingView get() = viewToLogin
