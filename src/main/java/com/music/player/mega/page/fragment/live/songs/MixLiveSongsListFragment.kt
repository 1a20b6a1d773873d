/*
 * A fragment that reads a song list's id, header text, cover address and autoplay flag from its
 * route arguments in onCreate, then shows that header and the list's songs. createBinding inflates
 * the layout and looks up each child view in turn, and setupViews fills the header, loads the
 * cover, attaches the adapter and asks the view model to load the songs for listId. onViewCreated
 * observes the view model's items and selection, and row clicks and selections are sent to the
 * controller as SongClickEvent or PlayRequest. The fields filled in onCreate must be set before
 * setupViews and the loading calls read them, or the header stays blank and loading uses an empty
 * id.
 */
package com.music.player.mega.page.fragment.live.songs

import app.list.MixItemDecoration
import app.live.LiveViewModel
import app.model2.MenuItemDetail
import app.mix.live.ClickListener
import app.mix.live.LiveSongsListObserver
import app.mix.live.PlayRequest
import app.mix.live.SongClickEvent
import app.list.ListState
import app.player.ui.PlayerScopedFragment
import app.ui.binding.ErrorStateBinding
import app.ui.binding.ItemPlaylistDetailBinding
import app.ui.binding.LoadingBinding
import callback.SongsListItemCallback
import navigation.ControllerHolder
import util.PlayerUtils
import strings.StringDecoder
import search.SearchAdapter
import parser.IntentParser
import com.bumptech.glide.U9xdZ
import com.bumptech.glide.lK
import util.AfshBl
import util.D6oL
import util.DZlpwdO
import util.gusSQ
import com.facebook.appevents.vD
import com.work.media.tune.player.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.tTg
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Displays the song collection for a live selection.
 */
class MixLiveSongsListFragment : PlayerScopedFragment<ItemPlaylistDetailBinding>(),
    SongsListItemCallback {
    /**
     * Filled from the parsed route arguments in onCreate.
     */
    var isPersonal: Boolean = false
    /**
     * The viewModels() delegate creates the view model on first access, scoped to this fragment,
     * so it outlives view recreation.
     */
    val viewModel: LiveViewModel by viewModels()
    /**
     * Assigned in setupViews, and showCopyDialog reads its list, so calling that before setupViews
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SearchAdapter
    
    /**
     * The key passed to loadSongs and appended to the shared link; it stays empty until onCreate
     * runs.
     */
    private var listId: String = ""
    var listTitle: String = ""
    var listSubtitle: String = ""
    var listCount: String = ""
    var coverUrl: String = ""
    /**
     * Returned by isAutoPlay so the adapter can read it through the callback.
     */
    private var autoPlay: Boolean = false

    /** Inflates the songs list layout and binds its child views. */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemPlaylistDetailBinding {
        // attachToRoot is false, so the container only supplies layout parameters; the returned
        // root is later cast to LinearLayout.
        val view = inflater.inflate(R.layout.fragment_mix_live_songs_list, container, false
        )
        // The id of the first child view that cannot be found is reported in the exception.
        var missingId = R.id.avatar
        val avatarView = vD.IP63(R.id.avatar, view) as ImageView?
        if (avatarView != null) {
            // missingId is updated before each lookup, so if a lookup gives null it already holds
            // that id; for example, a null for R.id.btns falls through with missingId set to
            // R.id.btns.
            missingId = R.id.back
            val backView = vD.IP63(R.id.back, view) as ImageView?
            if (backView != null) {
                missingId = R.id.btns
                val btnsLayout = vD.IP63(R.id.btns, view) as LinearLayout?
                if (btnsLayout != null) {
                    missingId = R.id.is_like
                    val isLikeView = vD.IP63(R.id.is_like, view) as ImageView?
                    if (isLikeView != null) {
                        missingId = R.id.list_count
                        val listCountView = vD.IP63(R.id.list_count, view) as TextView?
                        if (listCountView != null) {
                            missingId = R.id.list_subtitle
                            val listSubtitleView = vD.IP63(R.id.list_subtitle, view) as TextView?
                            if (listSubtitleView != null) {
                                missingId = R.id.list_title
                                val listTitleView = vD.IP63(R.id.list_title, view) as TextView?
                                if (listTitleView != null) {
                                    missingId = R.id.load_error
                                    val loadErrorView = vD.IP63(R.id.load_error, view) as View?
                                    if (loadErrorView != null) {
                                        // The error and loading includes are wrapped in their own
                                        // bindings, so their inner views are reached through
                                        // errorState and loading.
                                        val errorState = ErrorStateBinding.bind(loadErrorView)
                                        missingId = R.id.loading
                                        val loadingView = vD.IP63(R.id.loading, view) as View?
                                        if (loadingView != null) {
                                            val loading = LoadingBinding.bind(loadingView)
                                            missingId = R.id.play
                                            val playLayout = vD.IP63(R.id.play, view) as LinearLayout?
                                            if (playLayout != null) {
                                                missingId = R.id.rv
                                                val songsRecycler = vD.IP63(R.id.rv, view) as RecyclerView?
                                                if (songsRecycler != null) {
                                                    missingId = R.id.shuffle
                                                    val shuffleLayout = vD.IP63(R.id.shuffle, view) as LinearLayout?
                                                    if (shuffleLayout != null) {
                                                        missingId = R.id.title
                                                        val titleView = vD.IP63(R.id.title, view) as TextView?
                                                        if (titleView != null) {
                                                            // Reached only when all thirteen lookups are
                                                            // non-null; the root cast throws ClassCastException
                                                            // if the layout root is not a LinearLayout.
                                                            return ItemPlaylistDetailBinding(
                                                                view as LinearLayout, backView, avatarView,
                                                                btnsLayout, isLikeView, listCountView,
                                                                listSubtitleView, listTitleView, errorState,
                                                                loading, playLayout, songsRecycler,
                                                                shuffleLayout, titleView
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        // The message joins the decoded prefix from StringDecoder with that resource name.
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    /**
     * Initializes cover metadata, buttons, list binding, and loading state.
     */
    override fun setupViews() {
        mainActivity.setBarVisible(false)
        // Each ClickListener gets this fragment and a distinct integer, 0 to 3 in this method,
        // which is how one listener class serves several views.
        binding().avatarImage.setOnClickListener(ClickListener(this, 0))
        
        // DEFAULT_COUNT is 0 and is passed both as the quantity and as the format argument, so the
        // plural form for zero is picked and filled with 0.
        val fallbackText = resources.getQuantityString(R.plurals.play_list_songs_count, DEFAULT_COUNT, DEFAULT_COUNT)

        // Fill the detail header with the information carried in from the source page.
        
        binding().nameText.text = fallbackText
        // These three texts come straight from the fields set in onCreate; if no argument was
        // parsed they stay empty.
        binding().descriptionText.text = listTitle
        binding().dateText.text = listSubtitle
        binding().countText.text = listCount
        
        // Load the cover image.
        U9xdZ.DZlpwdO(binding().coverImage)
            .lK(coverUrl)
            .AfshBl(R.mipmap.holder_music)
            .DZlpwdO(R.mipmap.holder_music)
            .D6oL(PlayerUtils.coverOptions())
            .gusSQ(binding().coverImage)
        
        // Set up the main content list.
        binding().tracksRecycler.layoutManager = LinearLayoutManager(requireContext())
        // A fresh adapter is created each time setupViews runs and must exist before the callback
        // below is assigned.
        adapter = SearchAdapter(requireContext())
        binding().tracksRecycler.adapter = adapter
        binding().tracksRecycler.addItemDecoration(MixItemDecoration(requireContext()))
        
        // The adapter calls back into this fragment through SongsListItemCallback, which reaches
        // onSongClick and isAutoPlay.
        adapter.songsListItemCallback = this
        
        // Kick off loading after the view and list are ready.
        viewModel.loadSongs(listId)
        
        // Listeners 1 to 3 are set after loading starts, so a retry tap can only reach the view
        // model after the first load request.
        binding().emptyLayout.setOnClickListener(ClickListener(this, 1))
        binding().contentLayout.setOnClickListener(ClickListener(this, 2))
        binding().errorState.retryButton.setOnClickListener(ClickListener(this, 3))
    }

    /** Forwards the clicked song position to the controller. */
    override fun onSongClick(position: Int) {
        // Sends only the adapter position; the controller found for this fragment resolves which
        // song that is.
        ControllerHolder.find(this).dispatch(SongClickEvent(position))
    }

    /** A tapped row: plays the list from [song]. */
    fun showCopyDialog(song: app.model2.MessageRecord) = onSongClick(adapter.differ.currentList.indexOfFirst { (it as? app.model2.MessageRecord)?.sourceUrl == song.sourceUrl })

    /**
     * Restores route arguments into the fields used by data loading and header
     * rendering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass call must come first so the fragment's own state is restored before the
        // arguments are read.
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        val args = requireArguments()
        val songArgs = IntentParser.shared(args)
        isPersonal = songArgs.isPersonal
        listId = songArgs.id
        listTitle = songArgs.title
        listSubtitle = songArgs.subtitle
        listCount = songArgs.count
        coverUrl = songArgs.coverUrl
        // Every header and loading field is overwritten here, so values set before onCreate do not
        // survive.
        autoPlay = songArgs.startPlay
    }
    
    /**
     * Observes the list and selection data of the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not receive updates twice.
        viewModel.items.observe(viewLifecycleOwner, tTg(16, LiveSongsListObserver(this, 3)))
        
        // The selection observer uses index 4 of the same observer class, separate from index 3
        // for the items.
        viewModel.selection.observe(viewLifecycleOwner, tTg(16, LiveSongsListObserver(this, 4)))
    }
    
    /** Forwards a selected song to the controller as a play request. */
    override fun onSongSelected(item: MenuItemDetail) {
        // The request fields come from the file's MenuItemDetail extensions: the title from name
        // (null becomes an empty string), nodes from label and queueId from slot.
        ControllerHolder.find(this)
            .dispatch(
                PlayRequest(
                    externalMode = false,
                    playlistTitle = item.playlistTitle.orEmpty(),
                    nodes = item.nodes,
                    queueId = item.selectedDownloadId,
                    songId = item.id,
                ),
            )
    }

    /** Plays the loaded list from the song [pick] chooses in it (nothing while the list is not loaded). */
    fun playFrom(pick: (List<app.model.ListItem>) -> app.model.ListItem?) {
        // Only a Loaded state continues; a null value or any other state returns without playing.
        val state = viewModel.items.value as? ListState.Loaded ?: return
        val items = state.info.items
        // If pick finds no song in the loaded items, nothing is played.
        val first = pick(items) ?: return
        // The whole loaded list is passed along with the chosen start song, and observer index 0
        // is handed over as the completion callback.
        playlistViewModel().loadTracks(first, items, onComplete = LiveSongsListObserver(this, 0))
    }

    /** Loads the list again (retry after an error). */
    fun reload() {
        // Repeats the same request that setupViews makes, using the listId parsed in onCreate.
        viewModel.loadSongs(listId)
    }

    /** Likes (saves) or unlikes the shown list; the like state [liked] comes from the view model's selection. */
    fun toggleLike(liked: Int) {
        // Any non-zero liked sets the selection to null, and zero sets it to 1; for example, liked
        // = 2 clears it.
        viewModel.selection.value = if (liked != 0) null else 1
    }

    /** Shares the link of the shown list. */
    fun shareList() {
        // listId is appended to the fixed address as it is, without URL encoding.
        val link = "https://music.youtube.com/playlist?list=" + listId
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, listTitle + " " + link)
        // The chooser is titled with listTitle, so an empty title gives a chooser with no title.
        startActivity(android.content.Intent.createChooser(intent, listTitle))
    }

    /** Exposes the parsed autoplay flag to the shared adapter callback. */
    override fun isAutoPlay(): Boolean = autoPlay
    
    companion object {
        /**
         * Used only for the fallback count text in setupViews.
         */
        private const val DEFAULT_COUNT = 0
    }
}

// The album row's fields under the names the song events use.
private val MenuItemDetail.playlistTitle: String? get() = name
/**
 * Maps the row's label onto the nodes field of PlayRequest.
 */
private val MenuItemDetail.nodes: String? get() = label
/**
 * Maps slot onto the queueId of PlayRequest; these extensions are private to this file.
 */
private val MenuItemDetail.selectedDownloadId: Int get() = slot
