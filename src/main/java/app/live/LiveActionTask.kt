package app.live

import base.ActionCallback
import app.callback.ActionCallbackHolder
import androidx.navigation.fragment.NavHostFragment as ControllerHolder
import app.directions.AlbumDirections
import app.model.ListItem
import app.model2.MessageRecord
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.playlist.PlaylistViewModel
import com.music.player.mega.page.fragment.live.LiveFragment

// mode 0 acts on behalf of the live screen, mode 1 on behalf of a playlist view model
class LiveActionTask private constructor(
    @JvmField val mode: Int,
    @JvmField val request: ListItem,
    @JvmField val target: Any,
    @JvmField val argument: Any?,
    @JvmField val items: List<Any?>
) : () -> Unit {

    constructor(request: ListItem, fragment: LiveFragment, label: String, items: List<Any?>) :
        this(0, request, fragment, label, items)

    constructor(callback: ActionCallback<*>, request: ListItem, viewModel: PlaylistViewModel, items: List<Any?>) :
        this(1, request, viewModel, callback, items)

    override fun invoke() {
        when (mode) {
            0 -> runFragmentAction()
            else -> runViewModelAction()
        }
    }

    private fun runFragmentAction() {
        val item = request
        val host = target as LiveFragment
        if (item.isFlagged()) {
            ControllerHolder.find(host).navigate(
                LiveSongsListNavArgs(
                    item.title,
                    (argument as String),
                    item.subtitle,
                    item.key,
                    item.artist?.name ?: item.artist?.title.orEmpty(),
                    false
                )
            )
        } else if (item.isPlayable()) {
            ControllerHolder.find(host).navigate(
                AlbumDirections.create(
                    item.title,
                    item.key,
                    item.artist?.name ?: item.artist?.title.orEmpty(),
                    item.tracks?.getOrNull(0)?.name.orEmpty(),
                    -1
                )
            )
        } else {
            val queue = items.ifEmpty { listOf(request) }
            (target as LiveFragment).playlistViewModel().loadTracks(
                request,
                queue,
                false,
                onComplete = LiveStateHandler(target as LiveFragment, 4)
            )
        }
    }

    private fun runViewModelAction() {
        val queue = items.ifEmpty { listOf(request) }
        (target as PlaylistViewModel).loadTracks(
            request,
            queue,
            false,
            onComplete = ActionCallbackHolder(argument as ActionCallback<*>, 1)
        )
    }
}

/** The queue arrives untyped (the live page's rows); only its online items can be played. */
private fun PlaylistViewModel.loadTracks(
    item: ListItem,
    list: List<Any?>,
    shuffle: Boolean,
    onComplete: (MessageRecord) -> Unit
) = loadTracks(item, list.filterIsInstance<ListItem>(), shuffle, onComplete = onComplete)

/** The navigation controller of [page]. */
private fun ControllerHolder.Companion.find(page: Fragment): NavController = findNavController(page)

/** A playlist card of the web API (its browse page type). */
private fun ListItem.isFlagged(): Boolean = videoType == "MUSIC_PAGE_TYPE_PLAYLIST"

/** An album card of the web API (its browse page type). */
private fun ListItem.isPlayable(): Boolean = videoType == "MUSIC_PAGE_TYPE_ALBUM"

/** A card's small thumbnail, the cover when it has no large one. */
private val app.model.ArtistInfo.title: String? get() = url
