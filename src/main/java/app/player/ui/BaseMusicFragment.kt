package app.player.ui

import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.core.SongDao
import app.model.ListItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.playlist.PlaylistViewModel
import app.startup.AnalyticsTracker
import app.startup.AppUtils
import app.ui.dialog.MusicDetailBottomSheet
import base.AlbumSectionHolder
import callbacks.ResultListener
import com.music.player.mega.page.fragment.album.FavoriteAlbumFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import cover.CoverArt
import dao.DaoLocator
import app.data.refresh.DatabaseProvider
import strings.StringDecoder
import listeners.ResultListenerAdapter
import media.MediaActions
import android.os.Bundle
import java.util.ArrayList

abstract class BaseMusicFragment<T : ViewBinding> : AlbumSectionHolder<T>() {

    // Share the ViewModel with the MainActivity
    val viewModel: PlaylistViewModel by createViewModelLazy(
        PlaylistViewModel::class,
        { requireActivity().viewModelStore },
        ActivityCreationExtrasLambda(this, 0),
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onLoadingChanged(loading: Boolean) {
        viewModel.navigationEvent.setLoading(loading)
    }
    fun listenForResult(key: String, listener:ResultListener){
        val fragmentManager = this.parentFragmentManager
        fragmentManager.setFragmentResultListener(key, this, ResultListenerAdapter(listener, 2))
    }

    /**
     * Handle song selection logic.
     * If the song is being downloaded, show a toast.
     * If the song is downloaded, show a toast.
     * Otherwise, log the click and start downloading it.
     *
     * @param song The selected song, passed as a [MessageRecord] object.
     */
    fun onTrackSelected(song: MessageRecord, isReal: Boolean) {
        when {
            song.state == 1 -> {
                AppUtils.showToast(R.string.mix_downloading_click_tips)
            }

            song.isTerminalState() -> {
                AppUtils.showToast(R.string.mix_downloaded_click_tips)
            }


            else -> {
                if (isReal) {
                    AnalyticsTracker.logEventFor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), Bundle().apply {
                            putString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                if (song.muted)
                                    StringDecoder.decode(
                                        byteArrayOf(110, 99, 60, 32, 86),
                                        byteArrayOf()
                                    )
                                else
                                    StringDecoder.decode(
                                        byteArrayOf(-58, -16, -125, 12, -67),
                                        byteArrayOf()
                                    )
                            )
                        })
                } else {
                    AnalyticsTracker.logEventFor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                AnalyticsTracker.logEventFor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                MediaActions.confirmDownload(requireContext(), TrackActionLambda(this, song, 1))
            }

        }
    }

    /**
     * Enqueue a track to the playback queue.
     */
    fun enqueueTracks(
        track: MessageRecord,
        result: ArrayList<ListItem>,
        append: Boolean = true,
        showToast: Boolean = false,
    ) {
        // Insert the selected item into the queue if necessary
        if (result.isNotEmpty() && append) {
            viewModel.updateQueue(result)
        }

        // Hand the track over to playback
        MediaActions.play(track)

        // Open the player
        if (append)
            mainActivity.openPlayer(showToast)
    }


    /**
     * Called with the detail found for a track. Nothing by default.
     */
    open fun onDownloadUpdated(song: MenuItemDetail) {
    }

    /**
     * Called with the id of a track. Nothing by default.
     *
     * @param trackId Id of the track
     */
    open fun onItemRemoved(trackId: Int) {
        // Nothing by default
    }

    /**
     * Nothing by default.
     *
     * @param track The track
     */
    open fun onTrackChanged(track: MessageRecord) {
        // Nothing by default
    }

    /**
     * Wrapper to get the [MainActivity].
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    fun openTrackByKey(selectedItem: ListItem) {
        AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val fragmentManager = this.parentFragmentManager
        val onSelected = { track: MessageRecord -> onTrackSelected(track, false) }
        val songDao = DaoLocator.songSource(DatabaseProvider) as SongDao
        val song = songDao.getSongByKey(selectedItem.key)
        if (song != null) {
            MediaActions.showDownloadDialog(fragmentManager, song, false, false, onSelected)
        } else {
            // No stored song for this key: show the sheet for the item itself
            MusicDetailBottomSheet(CoverArt.toTrack(selectedItem), onSelected, false, false)
                .show(fragmentManager, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    open fun isFavoriteAlbumPage(): Boolean {
        return this is FavoriteAlbumFragment
    }

    fun showDownloadDialog(
        selectedTrack: MessageRecord,
        causeByBtn: Boolean = false,
        logClick: Boolean = true,
        showInfoOnly: Boolean = false,
    ) {
        if (logClick) {
            AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Prefer the stored copy of the track when there is one
        val songDao = viewModel.repository.songSource as SongDao
        val s = songDao.getSongById(selectedTrack.id) ?: selectedTrack
        val fragmentManager = this.parentFragmentManager
        val isCurrent = MediaActions.controller().queue.current() == s || causeByBtn
        MediaActions.showDownloadDialog(
            fragmentManager,
            s,
            isCurrent,
            showInfoOnly
        ) { track: MessageRecord ->
            onTrackSelected(track, true)
        }
    }
}
