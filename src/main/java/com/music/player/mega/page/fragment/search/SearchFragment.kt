package com.music.player.mega.page.fragment.search

import album.nav.AlbumHolder
import album.nav.AlbumListLoader
import album.nav.AlbumNavArgs
import album.nav.DelayedAlbumLoader
import album.nav.PresenterHolder
import album.nav.SearchFragmentCallback
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.feed.LiveFeedAdapter
import app.model.ListItem
import app.model2.Stamp
import app.player.ui.BaseMusicFragment
import app.search.SearchResultListener
import app.search.SearchResultAdapter
import app.ui.binding.HomeScreenBinding
import app.ui.dialog.SearchEditorActionListener
import kotlinx.coroutines.launch
import search.SearchAdapter
import search.SearchEntryInfo
import searchpage.HostFragment
import searchpage.KeywordPanel
import searchui.SuggestionListener

/**
 * The search page (from the Live tab's search button): suggestions while typing, the results of a search in sections
 * (songs, videos, albums; "Show all" turns to the section's category tab), and the search history (a row searches
 * again, its button deletes it, the title row's button clears it). SearchFragmentCallback shows what the view model holds.
 */
class SearchFragment : BaseMusicFragment<HomeScreenBinding>(), KeywordPanel, HostFragment, SearchResultListener, SuggestionListener {

    /**
     * Scoped to this fragment by viewModels(), so the jobs, query and requests kept on it outlive
     * a recreated view.
     */
    private val model: PresenterHolder by viewModels()

    /** The suggestions. */
    lateinit var listAdapter: SearchAdapter

    /** The history. */
    lateinit var gridAdapter: SearchAdapter

    /** The result sections. */
    lateinit var searchAdapter: SearchResultAdapter

    /** Feed sections (SearchFragmentCallback kind 2). */
    lateinit var liveAdapter: LiveFeedAdapter

    /** The category tabs. */
    lateinit var filter: SearchTabs

    fun viewBinding(): HomeScreenBinding = binding

    /**
     * viewModel(), searchViewModel() and getPresenterHolder() all return the same [model], under
     * the names the helpers call.
     */
    fun viewModel(): PresenterHolder = model

    fun searchViewModel(): PresenterHolder = model

    fun getPresenterHolder(): PresenterHolder = model

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeScreenBinding =
        inflateSearchPage(inflater, container)

    override fun setupViews() {
        val context = requireContext()
        // The cast picks the SearchAdapter constructor: as a KeywordPanel it serves the
        // suggestions, as a HostFragment (next line) the history.
        listAdapter = SearchAdapter(context, this as KeywordPanel)
        gridAdapter = SearchAdapter(context, this as HostFragment)
        searchAdapter = SearchResultAdapter(context, this)
        liveAdapter = LiveFeedAdapter(context, false)
        filter = SearchTabs(this)
        binding.songList.layoutManager = LinearLayoutManager(context)
        binding.songList.adapter = listAdapter
        binding.playlistList.layoutManager = LinearLayoutManager(context)
        binding.playlistList.adapter = gridAdapter
        binding.artistList.layoutManager = LinearLayoutManager(context)
        binding.artistList.adapter = searchAdapter
        binding.albumList.layoutManager = LinearLayoutManager(context)
        binding.albumList.adapter = liveAdapter
        binding.pager.adapter = filter
        // No swiping between tabs: the pager moves only through the title row and [showTab].
        binding.pager.isUserInputEnabled = false
        // The titles are added in SearchTabs order, and [showTab] hides title i by category index
        // i, so TITLES and CATEGORIES must keep the same order.
        SearchTabs.TITLES.forEachIndexed { position, title ->
            val tab = TextView(context)
            tab.setText(title)
            tab.setPadding(32, 24, 32, 24)
            tab.setOnClickListener { binding.pager.currentItem = position }
            binding.sectionOne.addView(tab)
        }
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change runs [suggest], also the setText("") in [back], which is how clearing
            // the input returns to the history.
            override fun afterTextChanged(s: Editable?) = suggest(s?.toString().orEmpty())
        })
        binding.playButton.setOnClickListener { search() }
        binding.coverImage.setOnClickListener { back() }
        binding.nextButton.setOnClickListener { model.presenter.clear() }
        binding.slidingPanel.retryButton.setOnClickListener { search() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers are tied to the view's lifecycle, so a recreated view registers them again
        // without doubling.
        model.results.observe(viewLifecycleOwner) { SearchFragmentCallback(this, 0)(it) }
        model.presenter.observeHistory().observe(viewLifecycleOwner) { SearchFragmentCallback(this, 1)(it) }
        model.state.observe(viewLifecycleOwner) { SearchFragmentCallback(this, 3)(it) }
        model.historyShown.observe(viewLifecycleOwner) { SearchFragmentCallback(this, 4)(it) }
        model.loading.observe(viewLifecycleOwner) { SearchFragmentCallback(this, 5)(it) }
        // Takes over the back key only while the view exists; [back] decides whether the page is
        // left.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { back() }
    }

    /** Back: from a category tab to the sections, from the results to the history, from the history off the page. */
    private fun back() {
        when {
            // loading true means a category tab is shown ([showTab] sets it), so the tab is left
            // before anything else.
            model.loading.value == true -> model.loading.set(false)
            // Empties the input; the text watcher then runs suggest(""), which shows the history.
            model.historyShown.value == false -> binding.searchInput.setText("")
            else -> goBack()
        }
    }

    /** Asks for the suggestions of what is typed, after a short wait ([DelayedAlbumLoader]); nothing typed: the history. */
    private fun suggest(text: String) {
        // Cancels the previous keystroke's pending request first, so only suggestions for the
        // latest text can arrive.
        cancelSuggestions()
        // Trimmed, so an input of only spaces counts as empty and shows the history.
        model.query = text.trim()
        if (model.query.isEmpty()) {
            showHistory()
            return
        }
        // Kept in suggestJob so the next keystroke or a search can cancel it.
        model.suggestJob = model.viewModelScope.launch { DelayedAlbumLoader(model).load() }
    }

    private fun cancelSuggestions() {
        model.suggestJob?.cancel()
        model.delayedRequest?.cancel()
        // Cleared at once so nothing from the cancelled request stays shown.
        model.results.value = emptyList<Any>()
    }

    /** Back to the history: no results, no tab. */
    private fun showHistory() {
        // Stops a running search, so a late answer cannot replace the history.
        model.fetchRequest?.cancel()
        model.loadJob?.cancel()
        model.loading.value = false
        model.historyShown.value = true
        model.state.value = AlbumHolder(emptyList())
    }

    /** Searches what the input holds ([AlbumListLoader]) and keeps it in the history; an empty input searches nothing. */
    fun search() {
        // Trimmed, like [suggest]; an input of only spaces still drops the focus and the keyboard
        // below, then searches nothing.
        val text = binding.searchInput.text.toString().trim()
        cancelSuggestions()
        // The focus and the keyboard go away even when nothing is searched.
        binding.searchInput.clearFocus()
        val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        if (text.isEmpty()) return
        // Kept in the history before the request starts, so it is kept even when the search fails.
        model.presenter.insert(Stamp(0, System.currentTimeMillis(), text))
        // The previous search is cancelled so its answer cannot overwrite this one.
        model.fetchRequest?.cancel()
        model.loadJob?.cancel()
        // The searched text goes in artistId, apart from model.query, which follows the typed
        // text.
        model.artistId = text
        // Leaves any category tab (loading) and the history (historyShown) before the new results
        // come.
        model.loading.value = false
        model.historyShown.value = false
        model.viewModelScope.launch { AlbumListLoader(model).load() }
    }

    /** The same as [search], as the input's search key names it. */
    fun performSearch() = search()

    /** The same as [search], as a suggestion's click names it. */
    fun submitSearch() = search()

    /** Turns to the category tab showing the full list of [entry] ("Show all" of a section). */
    fun showTab(entry: SearchEntryInfo?) {
        // A null [entry] matches no section, so the position is -1 and no tab opens.
        val section = searchAdapter.items.firstOrNull { entry != null && it.info == entry }
        val position = positionOf(this, section?.id)
        // No known category: stays on (or goes back to) the sections.
        if (position < 0) {
            model.loading.value = false
            return
        }
        // Only the titles of categories whose section has an info are shown; child i of the title
        // row is category i.
        for (i in SearchTabs.CATEGORIES.indices) {
            val shown = searchAdapter.items.any { it.id == SearchTabs.CATEGORIES[i] && it.info != null }
            binding.sectionOne.getChildAt(i).visibility = if (shown) View.VISIBLE else View.GONE
        }
        // false: jumps to the tab without the smooth scroll.
        binding.pager.setCurrentItem(position, false)
        model.loading.value = true
    }

    override fun onSongClick(item: ListItem) = play(item)

    override fun onVideoClick(item: ListItem) = play(item)

    override fun onAlbumClick(item: ListItem) = openAlbum(this, item)

    private fun play(item: ListItem) {
        enqueueTracks(playlistViewModel().repository.findOrCreateTrack(item), ArrayList<Any>())
    }

    companion object {
        @JvmStatic
        fun getBinding(fragment: SearchFragment): HomeScreenBinding = fragment.binding

        /** The tab of the section whose category is [id]. */
        @JvmStatic
        fun positionOf(fragment: SearchFragment, id: String?): Int = SearchTabs.CATEGORIES.indexOf(id)

        /** Opens the album of a search result [item] from [fragment] (the search page or one of its tabs). */
        @JvmStatic
        fun openAlbum(fragment: Fragment, item: ListItem) {
            // The first track's name, empty when the item has no tracks.
            val owner = item.tracks?.firstOrNull()?.name.orEmpty()
            val cover = (item.artist?.name ?: item.artist?.avatarUrl).orEmpty()
            NavHostFragment.findNavController(fragment).navigate(AlbumNavArgs(true, item.title, owner, item.key, cover, -1))
        }
    }
}
