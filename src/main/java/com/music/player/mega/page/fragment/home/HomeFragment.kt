/*
 * Puts the home tab on SongListFragment's list handling, with its own layout. createBinding builds
 * FragmentHomeBinding from the header and the feed views. listView gives the base class that feed
 * to fill, and setupViews wires the header's four entries after the base setup. Each entry
 * navigates through open, which checks the navigation graph first, so an id that is missing is
 * skipped instead of throwing.
 */
package com.music.player.mega.page.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentHomeBinding
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.work.media.tune.player.R

/** The home tab: entries to the local songs, albums, artists and the scan, then the playlists with the favourites first. */
class HomeFragment : SongListFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_home, container, false) as FrameLayout
        return FragmentHomeBinding(root, root.findViewById(R.id.header_layout), root.findViewById(R.id.feed_recycler))
    }

    /**
     * The cast holds only for the binding that createBinding above returns.
     */
    override fun listView(): RecyclerView = (binding as FragmentHomeBinding).feedRecycler

    override fun supportsBackPress(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        // The home tab turns the shared loading flag on; the album, artist, music and scan pages
        // each turn it off in their own setup.
        playlistViewModel().setLoading(true)
        val header = (binding as FragmentHomeBinding).headerLayout
        header.findViewById<View>(R.id.home_music).setOnClickListener { open(R.id.mix_navi_music) }
        header.findViewById<View>(R.id.home_album).setOnClickListener { open(R.id.mix_navi_album) }
        header.findViewById<View>(R.id.home_artist).setOnClickListener { open(R.id.mix_navi_artist) }
        header.findViewById<View>(R.id.home_scan).setOnClickListener {
            // The scan entry first tries the action of the current destination and falls back to
            // the destination id itself when that action is absent.
            if (!open(R.id.action_mix_navi_scan_select)) open(R.id.mix_navi_scan_select)
        }
    }

    /** Goes to page or action [id] when the graph has it. */
    private fun open(id: Int): Boolean {
        val navController = NavHostFragment.findNavController(this)
        // navigate(id) throws for an id that is neither an action of the current destination nor a
        // node of the graph; checking both first turns that case into a false return.
        if (navController.currentDestination?.getAction(id) == null && navController.graph.findNode(id) == null) return false
        navController.navigate(id)
        return true
    }
}
