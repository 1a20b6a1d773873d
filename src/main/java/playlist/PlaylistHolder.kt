package playlist

import androidx.recyclerview.widget.RecyclerView
import app.model.ListItem
import app.ui.binding.SwitchableConstraintBinding

/** SearchAdapter variant 7's source: a click on a playlist. */
typealias AppSettings = (ListItem) -> Unit

/** A playlist row (item_ytb_playlist). */
class PlaylistHolder(@JvmField val binding: SwitchableConstraintBinding) : RecyclerView.ViewHolder(binding.root)
