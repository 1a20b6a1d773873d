/*
 * Lists the device's songs from LocalLibrary.songs in a vertical list that stays in step with the
 * songs table. MusicAdapter reports to this page as MixItemListener. A row click hands the song
 * and the whole shown list to PlaylistAction, which runs through runAction. The row menu opens the
 * download dialog for that one song.
 */
package com.music.player.mega.page.fragment.home.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.dispatch.MultiCallback
import app.list.MusicAdapter
import app.listener.ClickHandler
import app.listener.MixItemListener
import app.model2.MessageRecord
import app.navigation.PlaylistAction
import app.player.ui.BaseMusicFragment
import com.music.player.mega.page.fragment.home.LocalLibrary
import databinding.MusicListBinding

/** The local songs page: every scanned song by title; a row plays it with the list as the queue. */
class MusicFragment : BaseMusicFragment<MusicListBinding>(), MixItemListener {

    /**
     * Created in setupViews; reading it before that throws.
     */
    lateinit var adapter: MusicAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MusicListBinding.inflate(inflater, container)

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        adapter = MusicAdapter(this)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        binding.backView.setOnClickListener(ClickHandler(this, 24))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle; the query runs again whenever the songs table is
        // invalidated, so stored or changed songs show up without a manual reload.
        LocalLibrary.songs().observe(viewLifecycleOwner, tTg(2, MultiCallback(this, 15)))
    }

    override fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>) {
        runAction(PlaylistAction(this, entry, list, 1))
    }

    override fun onRowMenuClick(entry: MessageRecord) {
        showDownloadDialog(entry)
    }
}
