// Stands in for a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package com.music.player.mega.page.fragment.home.music

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback
import app.list.MusicAdapter
import databinding.MusicListBinding

class MusicFragment : ActionCallback<MusicListBinding>() {
    lateinit var adapter: MusicAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
