/*
 * Shows the result of the last scan. The list lives in the companion's added field, which every
 * instance shares, so the scan's result is set there and this page observes it for as long as its
 * view lives. The done button only calls goBack.
 */
package com.music.player.mega.page.fragment.home.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.tTg
import androidx.viewbinding.ViewBinding
import app.dispatch.MultiCallback
import app.model2.MessageRecord
import app.player.ui.BaseMusicFragment

/** The page after a scan: how many new songs it stored; done goes back. */
class AddedSuccessFragment : BaseMusicFragment<AddedSuccessBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AddedSuccessBinding.inflate(inflater, container)

    override fun isFullScreen(): Boolean = true

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        binding.doneView.setOnClickListener { goBack() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        added.observe(viewLifecycleOwner, tTg(2, MultiCallback(this, 16)))
    }

    /**
     * added starts as an empty list, so an observer sees no songs until a scan stores a result; as
     * a companion field it outlives the page and keeps the last value.
     */
    companion object {
        /** The songs the last scan stored. */
        val added = MutableLiveData<List<MessageRecord>>(emptyList())
    }
}
