// Declaration of a local-music screen not written yet (issue 5; no layout or navigation entry yet): only the members its merged lambdas use. To be written for real in src/main/java.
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
