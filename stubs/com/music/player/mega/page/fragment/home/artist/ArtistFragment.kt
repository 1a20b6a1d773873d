// Declaration of a local-music screen not written yet (issue 5; no layout or navigation entry yet): only the members its merged lambdas use. To be written for real in src/main/java.
package com.music.player.mega.page.fragment.home.artist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.ActionCallback
import app.list.AlbumArtistAdapter
import app.list.InterstitialLoadBlock
import databinding.ArtistListBinding
import viewmodels.ArtistViewModel

class ArtistFragment : ActionCallback<ArtistListBinding>(), InterstitialLoadBlock {
    lateinit var adapter: AlbumArtistAdapter

    val viewModel = ArtistViewModel()

    fun perform(action: () -> Unit) = runAction(action)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = throw UnsupportedOperationException()

    override fun setupViews() {}
}
