package live

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MediaItemBinding

/** A song row of an online song list (SearchAdapter variant 1; item_live_music_of_songs). */
class LiveSongHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)
