package search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MediaItemBinding

/** A song row of SearchAdapter variant 0 (quick search). */
class QuickResultHolder(@JvmField val binding: MediaItemBinding) : RecyclerView.ViewHolder(binding.root)
