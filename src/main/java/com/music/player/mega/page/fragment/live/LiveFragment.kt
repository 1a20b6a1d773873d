package com.music.player.mega.page.fragment.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.feed.LiveFeedAdapter
import app.live.LiveClickListener
import app.live.LiveFeedViewModel
import app.live.LiveLoaded
import app.live.LiveStateHandler
import app.player.ui.BaseMusicFragment
import app.session.SessionStore
import app.ui.binding.ProfileBinding
import kotlinx.coroutines.Job

/**
 * The home page (bottom navigation "live"): the online feed's sections, with search and the local-music
 * scan at the top. Shows the loading view until the feed arrives and the error view (retry) if it fails;
 * LiveStateHandler does the showing.
 */
class LiveFragment : BaseMusicFragment<ProfileBinding>() {

    /**
     * Fragment-scoped, so the loaded feed survives re-creating the view.
     */
    private val feedViewModel: LiveFeedViewModel by viewModels()

    lateinit var liveAdapter: LiveFeedAdapter

    /** The same as [liveAdapter], as the scroll guide names it. */
    val pageAdapter: LiveFeedAdapter
        get() = liveAdapter

    /** Work started for the loaded feed, cancelled with the view. */
    var pendingJob: Job? = null

    /** Whether the download guide may be shown over the first item of the feed. */
    var guideEnabled = false

    fun liveViewModel(): LiveFeedViewModel = feedViewModel

    /** The same as [liveViewModel], as the retry button names it. */
    fun listController(): LiveFeedViewModel = feedViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding =
        ProfileBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Unlike the local pages, this page starts with loading shown; LiveStateHandler handles
        // what follows.
        playlistViewModel().setLoading(true)
        liveAdapter = LiveFeedAdapter(requireContext())
        liveAdapter.setListener(app.live.LiveItemClicks(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = liveAdapter
        // The numbers select the action LiveClickListener runs: retry and the three header views.
        binding.tabBinding.retryButton.setOnClickListener(LiveClickListener(this, 0))
        binding.imageView.setOnClickListener(LiveClickListener(this, 1))
        binding.titleView.setOnClickListener(LiveClickListener(this, 2))
        binding.avatarView.setOnClickListener(LiveClickListener(this, 3))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // dy > 0 ignores upward scrolls and layout passes with no movement.
            // canScrollVertically(1) false means the bottom is reached.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the end of a loaded feed: the sync decides whether there is more to load.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && feedViewModel.state.value is LiveLoaded) {
                    feedViewModel.loadMore(liveAdapter.items)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateHandler = LiveStateHandler(this, 1)
        // One handler, built once, is reused for every state. The observer is dropped with the
        // view.
        feedViewModel.state.observe(viewLifecycleOwner, Observer { stateHandler(it) })
        // Signing in or out changes the header row (the sign-in prompt).
        val sessionHandler = LiveStateHandler(this, 3)
        // The session state outlives this page, so the view lifecycle ends the subscription.
        SessionStore.getLock().state.observe(viewLifecycleOwner, Observer { sessionHandler(it) })
    }

    override fun onDestroyView() {
        // The work belongs to the view, not the fragment. It is nulled so the next view starts
        // without it.
        pendingJob?.cancel()
        pendingJob = null
        super.onDestroyView()
    }

    companion object {
        /** The binding of [fragment]'s view. */
        fun bindingOf(fragment: LiveFragment): ProfileBinding = fragment.binding

        /** The top of [fragment]'s page in the window, in pixels. */
        fun topOffset(fragment: LiveFragment): Int {
            val location = IntArray(2)
            fragment.binding.root.getLocationInWindow(location)
            // getLocationInWindow fills x and then y, so index 1 is the top, e.g. [0, 240] gives
            // 240.
            return location[1]
        }
    }
}
