/*
 * Turns one View.OnClickListener into many by switching on the integer action fixed at
 * construction. Each branch casts target and payload to the types it expects, then forwards the
 * click to an adapter's owner, a fragment, an activity or a background job. Codes 0 through 16
 * each have their own branch, and any other value, negative ones included, takes the final ad-icon
 * branch. The casts are not checked when the dispatcher is built, so pairing a code with the wrong
 * objects fails only when the view is clicked. No state is kept between clicks; everything comes
 * from the three constructor values and the clicked view.
 */
package app.dispatch

import actions.TaskAction
import adapter.ArtistAdapter
import adapter.ArtistClickListener
import adapter.ArtistOpener
import adapter.MixAdapter
import adapter.SongAdapter
import adchoices.AdChoicesInfo
import adchoices.AdIconView
import adchoices.OptionListener
import adchoices.OptionsView
import android.view.View
import async.Launcher
import binding.SearchBinding
import callbacks.ItemListener
import cipher.StringCipher
import com.inmobi.media.a8
import com.inmobi.media.m8
import com.ironsource.x6
import com.music.player.mega.page.fragment.home.artist.ArtistFragment
import com.music.player.mega.page.fragment.search.SearchFragment
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import common.ListenerAdapter
import concurrency.Contexts
import concurrency.Scopes
import dialogs.ConfirmDialog
import entity.ArtistDetail
import entity.RecordDetail
import entity.SongData
import entity.SongDetails
import handlers.SongHandler
import helpers.SongActions
import java.util.ArrayList
import media.Song
import mix.MixFragment
import options.Option
import picker.PickerAdapter
import picker.PickerItem
import query.SearchTerm
import query.Suggestion
import results.ResultsFragment
import rows.RowAdapter
import searchui.HistoryAdapter
import searchui.ResultListener
import searchui.SongActionListener
import searchui.SuggestionListener
import songs.SongListCallback
import songs.SongListJob
import tasks.SongTask
import album.nav.SearchJob
import androidx.lifecycle.viewModelScope

/**
 * Click listener shared by several screens; [action] selects the behaviour,
 * [target] and [payload] carry the objects that behaviour works on.
 */
class ClickDispatcher(
    @JvmField
    val action: Int,
    @JvmField
    val target: Any?,
    @JvmField
    val payload: Any?
) : View.OnClickListener {

    /**
     * The clicked view is used only by branch 0, which passes it on, and by the final branch,
     * which needs it non-null to read a context.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Both casts here are to nullable types, so a null target or payload is handed on to
            // m8.a unchanged along with the view.
            0 -> {
                val viewModel = target as m8?
                m8.a(viewModel, payload as a8?, v)
            }

            // When RA is null the click is silently dropped.
            1 -> {
                val model = target as x6
                val floatData = payload as x6.b
                val click = model.RA
                click?.a(floatData)
            }

            // A missing owner drops the click, but once an owner is present the record payload
            // must be non-null.
            2 -> {
                val adapter = target as ArtistAdapter
                val recordDetail = payload as RecordDetail?
                val owner = adapter.owner as ArtistClickListener?
                if (owner != null) {
                    owner.onItemClick(recordDetail!!)
                }
            }

            // The opener is assumed to be an ArtistFragment; the artist is wrapped in a TaskAction
            // with code 6 and handed to that fragment's perform.
            3 -> {
                val adapter = target as ArtistAdapter
                val artistsDetail = payload as ArtistDetail
                val central = adapter.owner as ArtistOpener?
                if (central != null) {
                    (central as ArtistFragment).perform(TaskAction(6, central, artistsDetail))
                }
            }

            // Builds the confirmation text from a resource whose first argument is chosen by the
            // song's muted flag and whose second is the song title; the confirmed step is a
            // TaskAction with code 4 aimed back at the fragment.
            4 -> {
                val viewModel = target as MixAdapter
                val songData = payload as SongData
                val activity = viewModel.callback as MixFragment
                val title =
                    activity.getString(
                        R.string.mix_delete_item_tips,
                        if (songData.muted) {
                            StringCipher.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            StringCipher.decode(byteArrayOf(), byteArrayOf())
                        },
                        songData.title
                    )
                // The dialog is shown on the fragment's parent fragment manager, not its own child
                // manager.
                ConfirmDialog(title, TaskAction(4, activity, songData))
                    .show(activity.parentFragmentManager, StringCipher.decode(byteArrayOf(), byteArrayOf()))
            }

            // The branch depends on the listener's playlist id, which must be non-null when a
            // listener is present; with no listener the click does nothing.
            5 -> {
                val model = target as SongAdapter
                val details = payload as SongDetails
                val central = model.listener
                if (central != null) {
                    val categoryId = (central as SongListFragment).playlistId
                    // For example, a playlist id of 7 launches a SongListJob on the view model's
                    // scope with the background context, carrying 7 and the song id and reporting
                    // through a SongListCallback with code 3, while 0 or a negative id performs
                    // TaskAction 14 instead.
                    if (categoryId!!.toInt() > 0) {
                        val className = central.songListViewModel()
                        Launcher.launch(
                            className.viewModelScope,
                            Contexts.background,
                            SongListJob(
                                className,
                                categoryId.toInt(),
                                details.id,
                                SongListCallback(central, 3),
                                null
                            ),
                            2
                        )
                    } else {
                        central.perform(TaskAction(14, details, central))
                    }
                }
            }

            // The differ's current list is copied into a fresh ArrayList so the listener gets its
            // own list alongside the clicked song, which must be non-null once a listener exists.
            6 -> {
                val viewModel = target as ListenerAdapter
                val songData = payload as SongData?
                val central = viewModel.listener as ItemListener?
                if (central != null) {
                    val list = ArrayList<Any?>()
                    list.addAll(viewModel.differ.currentList)
                    central.onItemClick(songData!!, list)
                }
            }

            // Codes 7 and 10 behave identically, both invoking the row adapter's onItemClick with
            // the song.
            7 -> {
                val model = target as RowAdapter
                val item = payload as Song
                model.onItemClick.invoke(item)
            }

            // The suggestion text is written into the search input before submitting, so the
            // search runs on the suggestion rather than on what was typed.
            8 -> {
                val central = target as ListenerAdapter
                val item = payload as Suggestion
                val activity = central.listener as SuggestionListener
                val context = activity as SearchFragment
                (context.requireBinding() as SearchBinding).searchInput.setText(item.text)
                context.submitSearch()
            }

            // The loading flag is set before the job starts; the keyword search then runs on
            // Scopes.obtain() with no explicit context.
            9 -> {
                val central = target as HistoryAdapter
                val songData = payload as SearchTerm
                val context = central.host as SearchFragment
                context.searchViewModel().loading.set(true)
                Launcher.launch(Scopes.obtain(), null, SearchJob(context, songData.keyword, null), 3)
            }

            10 -> {
                val model = target as RowAdapter
                val item = payload as Song
                model.onItemClick.invoke(item)
            }

            // The listener is assumed to be a ResultsFragment, which SongActions.handle receives
            // together with the song.
            11 -> {
                val viewModel = target as ListenerAdapter
                val item = payload as Song
                val activity = viewModel.listener as ResultListener
                val front = activity as ResultsFragment
                SongActions.handle(front, item)
            }

            // The same ResultsFragment assumption holds as in code 11, but here the song is simply
            // selected.
            12 -> {
                val central = target as ListenerAdapter
                val item = payload as Song
                val activity = central.listener as SongActionListener
                val front = activity as ResultsFragment
                front.selectSong(item)
            }

            // Stores the picked item's value as the selection and redraws every row, so the
            // previously selected row is refreshed as well.
            13 -> {
                val model = target as PickerAdapter
                val pos = payload as PickerItem
                model.selected = pos.value
                model.notifyDataSetChanged()
            }

            // The listener must be a SongHandler; it is invoked directly with the song.
            14 -> {
                val viewModel = target as ListenerAdapter
                val item = payload as Song
                val central = viewModel.listener as SongHandler
                central.invoke(item)
            }

            // The waiting state is switched on before a SongTask with mode 1 is run through
            // runChecked with true.
            15 -> {
                val activity = target as MainActivity
                val item = payload as Song
                activity.setWaiting(true)
                activity.runChecked(
                    true,
                    SongTask(activity, item, 1)
                )
            }

            // A listener reference that yields null is logged as a warning with a null tag and the
            // click is dropped; a null option is passed on as is.
            16 -> {
                val model = target as OptionsView
                val option = payload as Option?
                val listener = model.listenerRef.get() as OptionListener?
                if (listener == null) android.util.Log.w(
                    null, "AdChoicesOptionsView: listener is null, can't call on action click."
                ) else listener.onOptionClick(option)
            }

            else -> {
                // Any code without its own branch ends here, and the click handler receives the
                // possibly null info together with the view's context.
                val ad = target as AdIconView
                val info = payload as AdChoicesInfo?
                val context = v!!.context
                ad.clickHandler.handle(info, null, context)
            }
        }
    }
}
