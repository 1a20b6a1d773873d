/*
 * Holds the views of fragment_song_list, created by inflate. The root and four children are found
 * by id once, so callers read plain fields afterwards.
 */
package com.music.player.mega.page.fragment.songlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.work.media.tune.player.R

/** The views of fragment_song_list. */
class SongListBinding(
    private val rootView: LinearLayout,
    val titleView: TextView,
    val newButton: View,
    val emptyView: TextView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates without attaching to parent, leaving attachment to the caller.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SongListBinding {
            val root = inflater.inflate(R.layout.fragment_song_list, parent, false) as LinearLayout
            // findViewById returns null for an absent id. The non-null Kotlin parameters then make
            // construction throw instead of storing a null.
            return SongListBinding(
                root, root.findViewById(R.id.title), root.findViewById(R.id.playlist_new),
                root.findViewById(R.id.tv_empty), root.findViewById(R.id.recycler_view)
            )
        }
    }
}
