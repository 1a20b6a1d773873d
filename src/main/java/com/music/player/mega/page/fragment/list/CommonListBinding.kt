/*
 * Inflates fragment_common_list and gathers its views into one VideoDetailBinding, so the list
 * fragment reads fields instead of searching the view tree. Each view is looked up by id once, at
 * inflation.
 */
package com.music.player.mega.page.fragment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.VideoDetailBinding
import com.work.media.tune.player.R

/** Binds fragment_common_list as [VideoDetailBinding]; the rows the page does not use stay null. */
object CommonListBinding {
    /**
     * Passes parent only for layout parameters; the view is not attached, so the calling fragment
     * returns the root itself.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): VideoDetailBinding {
        val root = inflater.inflate(R.layout.fragment_common_list, parent, false) as LinearLayout
        // Arguments are positional, so their order must match VideoDetailBinding's constructor. A
        // findViewById whose id is absent from the layout also yields null.
        return VideoDetailBinding(
            root,
            root.findViewById(R.id.album_avatar),
            root.findViewById(R.id.album_name),
            root.findViewById(R.id.album_owner_name),
            root.findViewById(R.id.common_list_cover),
            null,
            root.findViewById(R.id.common_list_album_count),
            root.findViewById(R.id.common_list_artist_name),
            null,
            root.findViewById(R.id.btns),
            root.findViewById(R.id.common_list_album),
            root.findViewById(R.id.common_list_artist),
            null,
            root.findViewById(R.id.image),
            root.findViewById(R.id.common_list_playlist),
            root.findViewById(R.id.list_count),
            root.findViewById(R.id.list_title),
            null,
            root.findViewById(R.id.recycler_view),
            null,
            root.findViewById(R.id.play),
            root.findViewById(R.id.favorite),
            root.findViewById(R.id.shuffle),
        )
    }
}
