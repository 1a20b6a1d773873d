/*
 * Shows one album page: it reads the album's id, name, cover and source type from the fragment
 * arguments, builds a view binding by looking up each view by id, then sets up the header, a
 * RecyclerView with an AlbumAdapter and the click listeners. loadData starts one of two view-model
 * loads, chosen by the source type. The title, items and error streams of LiveViewModel are hooked
 * to AlbumEventHandler instances tied to the view lifecycle. Incoming lists reach the adapter
 * through updateAlbumList, which must run only after setupViews has created the adapter.
 */
package com.music.player.mega.page.fragment.live.album

import adapter.AlbumAdapter
import app.live.album.AlbumClickListener
import app.live.album.AlbumEventHandler
import app.live.album.AlbumTrack
import album.AppSettings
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
import androidx.recyclerview.widget.l7
import app.connectivity.PagingConfig
import app.player.ui.PlayerScopedFragment
import com.bumptech.glide.U9xdZ
import com.bumptech.glide.ry8a
import com.facebook.appevents.vD
import com.work.media.tune.player.R
import coroutine.Launcher
import app.ui.binding.ErrorStateBinding
import app.ui.binding.ItemVideoResultBinding
import app.ui.binding.LoadingBinding
import app.list.MixItemDecoration
import listener.ItemClickListener
import navigation.ControllerHolder
import strings.StringDecoder
import util.PlayerUtils
import viewmodel.AppConfig
import app.live.LiveViewModel
import viewmodel.Message
import album.of
import androidx.lifecycle.DZlpwdO
import app.model.ListItem
import com.bumptech.glide.lK
import util.AfshBl
import util.DZlpwdO
import util.D6oL
import util.getImageOptions
import util.gusSQ

class MixLiveAlbumFragment : PlayerScopedFragment<ItemVideoResultBinding>(), ItemClickListener {
    var showCover: Boolean = false

    companion object {
        @JvmField
        val INITIAL_STATE: Int = 0

        /**
         * Skips the update when a non-empty list has the same size as the adapter's current count,
         * so 20 new items over 20 shown items change nothing even if their contents differ. An
         * empty list still passes, hides badgeIcon and infoLayout, and is handed on to the list
         * adapter. Reading fragment.adapter before setupViews has assigned it throws, because the
         * field is lateinit.
         */
        fun updateAlbumList(
            fragment: MixLiveAlbumFragment,
            list: ArrayList<ListItem>
        ) {
            if (list.isNotEmpty() && list.size == fragment.adapter.getItemCount()) {
                return
            }
            val views = fragment.binding
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            views.badgeIcon.setVisibility(if (list.isEmpty()) View.GONE else View.VISIBLE)

            val views1 = fragment.binding
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            views1.infoLayout.setVisibility(if (list.isEmpty()) View.GONE else View.VISIBLE)

            val adapter = fragment.adapter
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The adapter's listAdapter is cast to l7 without a check, so any other adapter type
            // would throw ClassCastException here.
            val listAdapter = adapter.listAdapter as l7
            listAdapter.Zqdyt(list)
        }

        fun getBinding(fragment: MixLiveAlbumFragment): ItemVideoResultBinding {
            return fragment.binding
        }

        /** Same as [getBinding] (the page's helpers' name). */
        fun bindingOf(fragment: MixLiveAlbumFragment): ItemVideoResultBinding = fragment.binding
    }

    val viewModel: LiveViewModel by viewModels()
    lateinit var adapter: AlbumAdapter
    var albumCover: String = ""
    var albumId: String = ""
    var albumName: String = ""
    var ownerName: String = ""
    var sourceId: String = ""
    /**
     * Starts at -1, so loadData takes the album-id branch unless onCreate stores a value above
     * zero.
     */
    private var sourceType = -1

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemVideoResultBinding {
        // The layout is inflated with attachToRoot false, so the binding's root is returned
        // unattached for the base class to place.
        val root = inflater.inflate(R.layout.fragment_mix_live_album,
            parent,
            false
        )
        // i always holds the id of the lookup about to run, so when a lookup returns null the code
        // falls through to the end with i naming the missing view.
        var i = R.id.album_avatar
        val imageView = vD.IP63(R.id.album_avatar, root) as ImageView?
        if (imageView != null) {
            i = R.id.album_bg
            // album_bg and title are only required to be present; their views are not passed to
            // the binding.
            if ((vD.IP63(R.id.album_bg, root) as ImageView?) != null) {
                i = R.id.album_name
                val textView = vD.IP63(R.id.album_name, root) as TextView?
                if (textView != null) {
                    i = R.id.album_owner_name
                    val textView1 = vD.IP63(R.id.album_owner_name, root) as TextView?
                    if (textView1 != null) {
                        i = R.id.back
                        val imageView1 = vD.IP63(R.id.back, root) as ImageView?
                        if (imageView1 != null) {
                            i = R.id.btns
                            val linearLayout = vD.IP63(R.id.btns, root) as LinearLayout?
                            if (linearLayout != null) {
                                i = R.id.load_error
                                val loadErrorView: View? = vD.IP63(R.id.load_error, root)
                                if (loadErrorView != null) {
                                    val errorBinding = ErrorStateBinding.bind(loadErrorView)
                                    i = R.id.loading
                                    val loadingView: View? = vD.IP63(R.id.loading, root)
                                    if (loadingView != null) {
                                        val loadingBinding = LoadingBinding.bind(loadingView)
                                        i = R.id.play
                                        val linearLayout1 =
                                            vD.IP63(R.id.play, root) as LinearLayout?
                                        if (linearLayout1 != null) {
                                            i = R.id.rv
                                            val recyclerView =
                                                vD.IP63(R.id.rv, root) as RecyclerView?
                                            if (recyclerView != null) {
                                                i = R.id.shuffle
                                                val linearLayout2 =
                                                    vD.IP63(R.id.shuffle, root) as LinearLayout?
                                                if (linearLayout2 != null) {
                                                    i = R.id.title
                                                    if ((vD.IP63(R.id.title, root) as TextView?) != null) {
                                                        i = R.id.to_favorite
                                                        val imageView2 =
                                                            vD.IP63(R.id.to_favorite, root) as ImageView?
                                                        if (imageView2 != null) {
                                                            // This is reached only when every one of the twelve
                                                            // lookups returned a view; the root itself is cast
                                                            // to LinearLayout.
                                                            val binding = ItemVideoResultBinding(
                                                                root as LinearLayout,
                                                                imageView2,
                                                                textView,
                                                                textView1,
                                                                imageView1,
                                                                linearLayout2,
                                                                errorBinding,
                                                                loadingBinding,
                                                                linearLayout,
                                                                recyclerView,
                                                                linearLayout1,
                                                                imageView
                                                            )
                                                            StringDecoder.decode(
                                                                byteArrayOf(),
                                                                byteArrayOf()
                                                            )
                                                            return binding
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
        // The exception message ends with the resource name of the first id that could not be
        // found, for example the entry for R.id.rv if the list view is missing.
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + resourceName
        )
    }

    /**
     * Relies on onCreate having already filled albumCover, albumName, albumId and sourceType,
     * which the Android lifecycle runs before view creation.
     */
    override fun setupViews() {
        this.mainActivity.setBarVisible(false)

        val views = this.binding
        // Each header control gets its own AlbumClickListener, told apart by the number 0 to 4
        // passed alongside the fragment.
        val listener = AlbumClickListener(this, 0)
        views.playIcon.setOnClickListener(listener)

        val requestManager = U9xdZ.DZlpwdO(binding.thumbnail)
        // The cover URL may be empty when the arguments held none; R.mipmap.holder_music is
        // supplied twice in the chain so that a placeholder image still shows.
        val request = requestManager.lK(albumCover)
            .AfshBl(R.mipmap.holder_music)
        val withFallback = request.DZlpwdO(R.mipmap.holder_music)
        val withOptions = withFallback.D6oL(PlayerUtils.getImageOptions())
        withOptions.gusSQ(binding.thumbnail)
        binding.durationText.text = albumName
        binding.titleText.text = ""
        val listViews = this.binding
        val linearLayoutManager = LinearLayoutManager(this.requireContext())

        val recyclerView = listViews.recycler
        recyclerView.layoutManager = linearLayoutManager
        // The adapter is created here and only here; later code that reads the lateinit field
        // depends on this having run.
        adapter = AlbumAdapter(this.requireContext())

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MixItemDecoration(this.requireContext()))
        val albumAdapter = this.adapter
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Setting the listener routes item taps back to this fragment's onItemClick.
        albumAdapter.listener = this
        // Loading starts only after the adapter and its listener exist, so results delivered
        // through updateAlbumList find an adapter to fill.
        loadData()

        val clickViews = this.binding
        val listener2 = AlbumClickListener(this, 1)
        clickViews.badgeIcon.setOnClickListener(listener2)
        binding.progressLayout.setOnClickListener(AlbumClickListener(this, 2))
        binding.actionsLayout.setOnClickListener(AlbumClickListener(this, 3))
        (binding.retryState.retryButton as TextView).setOnClickListener(AlbumClickListener(this, 4))
    }

    /**
     * Wraps the tapped index in an AppSettings event and posts it to the object returned by
     * ControllerHolder.of for this fragment; the fragment itself does not play anything.
     */
    override fun onItemClick(index: Int) {
        var position = index
        val bus = ControllerHolder.of(this)
        val event = AppSettings(position)
        bus.post(event)
    }

    /**
     * The value comes from the liked field of the arguments, copied in onCreate.
     */
    override fun isShowCover(): Boolean {
        return showCover
    }

    fun loadData() {
        // With a sourceType of 3, for example, the AppConfig block runs with that type; with 0 or
        // the default -1, the Message block runs with albumId. Both are launched in a scope
        // derived from the view model, so they are tied to the view model rather than to the view.
        if (sourceType > 0) {
            val model = viewModel
            val type = sourceType
            Launcher.launch(
                scope = ry8a.jFYrpH(model),
                block = AppConfig(type, model, null)
            )
        } else {
            val model = viewModel
            val id = albumId
            Launcher.launch(
                scope = ry8a.jFYrpH(model),
                block = Message(id, model, null)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle, so every route to this page has to supply one.
        val args = requireArguments()
        val fromBundle = PagingConfig.fromBundle(args)
        // The argument fields map across names: name becomes albumId, subtitle becomes albumCover,
        // coverUrl becomes sourceId and liked becomes showCover.
        albumId = fromBundle.name
        albumName = fromBundle.title
        albumCover = fromBundle.subtitle
        sourceId = fromBundle.coverUrl
        sourceType = fromBundle.sourceType
        showCover = fromBundle.liked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three observers are bound to the view lifecycle owner rather than to the fragment,
        // so they are dropped when the view is destroyed and registered again when it is
        // recreated. This keeps handlers from touching a binding that no longer exists.
        val title = viewModel.title
        val viewLifecycleOwner = getViewLifecycleOwner()
        // Handlers 1, 2 and 3 go with title, items and error in that order; each is wrapped with
        // the same tTg tag value of 15.
        val handler4 = AlbumEventHandler(this, 1)
        title.DZlpwdO(
            viewLifecycleOwner,
            tTg(15, handler4)
        )

        val items = viewModel.items
        val viewLifecycleOwner2 = getViewLifecycleOwner()
        val handler7 = AlbumEventHandler(this, 2)
        items.DZlpwdO(
            viewLifecycleOwner2,
            tTg(15, handler7)
        )

        val error = viewModel.error
        val viewLifecycleOwner3 = getViewLifecycleOwner()
        val handler10 = AlbumEventHandler(this, 3)
        error.DZlpwdO(
            viewLifecycleOwner3,
            tTg(15, handler10)
        )
    }

    /** Runs a header action (play all, shuffle) once the page may (ad-gated, as the other pages' actions). */
    fun showAlbumSheet(action: () -> Unit) {
        // The action is passed through unchanged; whether and when it runs is decided by
        // runAction.
        runAction(action)
    }

    /** The retry button: loads the album again. */
    fun onActionClicked() {
        // It repeats the same branch as the first load, because sourceType and albumId do not
        // change after onCreate.
        loadData()
    }
}
