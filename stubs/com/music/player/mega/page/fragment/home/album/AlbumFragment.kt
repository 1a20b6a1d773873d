// Stands in for a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package com.music.player.mega.page.fragment.home.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback
import app.list.AlbumArtistAdapter
import databinding.AlbumListBinding

class AlbumFragment : ActionCallback<AlbumListBinding>() {
    lateinit var adapter: AlbumArtistAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
