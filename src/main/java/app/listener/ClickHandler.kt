/*
 * Dispatches one View click to one of many behaviours, chosen by the integer kind fixed at
 * construction, and casts target to the type that branch expects. Kinds 0 to 28 each have a
 * branch, and any other value falls to the final branch, which treats target as an ItemHolder. The
 * branches cover player track settings, text-field clearing and password masking, fragment back
 * navigation, dialog dismissal, song-list marking, a search reload and link opening, plus
 * pass-through calls into library helpers. The only state is the two constructor values, which are
 * read again on every click.
 */
package app.listener

import actions.FragmentIntAction
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.applovin.impl.a.a.a_2
import com.applovin.impl.a.a.b.a.c
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.g9
import com.inmobi.media.r4
import com.inmobi.media.s7
import com.music.player.mega.page.fragment.album.FavoriteAlbumFragment
import com.music.player.mega.page.fragment.clean.CleanCacheFragment
import com.music.player.mega.page.fragment.home.album.AlbumFragment
import com.music.player.mega.page.fragment.home.artist.ArtistFragment
import com.music.player.mega.page.fragment.home.music.MusicFragment
import com.music.player.mega.page.fragment.home.scan.ScanFragment
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.music.player.mega.page.fragment.video.MixFavoriteVideoFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import coroutines.CoroutineLauncher
import database.SongListDao
import dialogs.BottomDialog
import app.ui.dialog.NetErrorDialog
import linking.ItemHolder
import linking.LinkAction
import linking.LinkHolder
import androidx.lifecycle.viewModelScope
import app.callback.MixDownloadAction
import listheader.ListHolder
import app.live.feed.LiveFeedAdapter
import mixsearch.LoadTask
import app.mix.search.MixSearchTabFragment
import navigation.NavigationHelper
import playerapi.PlayerCapabilities
import playerimpl.PlaybackController
import songlists.FragmentResultCallback
import songlists.SongListNavArgs
import textfield.InputHolder
import textfield.InputValidator
import textfield.PasswordToggle
import trackselection.TrackSelectionBuilder
import trackselection.TrackSelectionParams
import web.LinkOpener

/**
 * Shared click listener; [kind] selects which handler runs for [target].
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Android calls this on the main thread for each click. Only the library pass-through branches
     * and kind 28 use the view argument.
     */
    override fun onClick(view: View) {
        // Each branch casts target to its own type, so a kind paired with a target of another type
        // throws ClassCastException when the view is clicked, not when the listener is built.
        when (kind) {
            // Resets one track type to automatic selection, but only when a player exists and
            // reports command 29 as available. Otherwise the click does nothing and the settings
            // window stays open.
            0 -> {
                val h = target as SettingsHolder
                val h2 = h.controlView
                val w = h2.player
                if (w != null && (w as PlayerCapabilities).isCommandAvailable(29)) {
                    // The current params are copied into a builder, type-1 overrides are cleared
                    // and type 1 is enabled. A fresh params object is then built and pushed back
                    // to the same player.
                    val params = (h2.player as PlaybackController).getTrackSelectionParams()
                    val player = h2.player
                    val builder = TrackSelectionBuilder(params)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    (player as PlaybackController).setTrackSelectionParams(TrackSelectionParams(builder))
                    // Settings row 1 gets the auto-selection label as its subtext, so the menu
                    // reflects the new state the next time it opens.
                    val string = h2.getResources().getString(R.string.exo_track_selection_auto)
                    h2.settingsAdapter.setSubText(1, string)
                    h2.settingsWindow.dismiss()
                }
            }
            // Routes a settings-row tap by adapter position. Position 0 opens the speed list, 1
            // opens the audio track list, and any other position just closes the window.
            1 -> {
                val h = target as TrackViewHolder
                val layoutPosition = h.getAdapterPosition()
                val h2 = h.controlView
                val settingsButton = h2.settingsButton
                if (layoutPosition == 0) {
                    // settingsButton is forced non-null here, and both sub-menus are anchored to
                    // it.
                    h2.showSettingsWindow(h2.speedAdapter, settingsButton!!)
                    return
                } else if (layoutPosition == 1) {
                    h2.showSettingsWindow(h2.audioTrackAdapter, settingsButton!!)
                    return
                } else {
                    h2.settingsWindow.dismiss()
                    return
                }
            }
            // Uses the same guard as kind 0. It clears type-3 overrides and sets ignoredTextFlags
            // to -3 instead of enabling a type, and it leaves the row subtext unchanged.
            2 -> {
                val h = target as SettingsHolder
                val h2 = h.controlView
                val w = h2.player
                if (w != null && (w as PlayerCapabilities).isCommandAvailable(29)) {
                    val params = (h2.player as PlaybackController).getTrackSelectionParams()
                    val player = h2.player
                    val builder = TrackSelectionBuilder(params)
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextFlags = -3
                    (player as PlaybackController).setTrackSelectionParams(TrackSelectionParams(builder))
                    h2.settingsWindow.dismiss()
                }
            }
            // Kinds 3 to 8 and 12 to 14 pass the target, and sometimes the view, straight to
            // library helpers, whose behaviour lives in those helpers.
            3 -> {
                a_2.vrWfHO48(target as a_2, view)
            }
            4 -> {
                c.UMBI2x7S(target as c, view)
            }
            5 -> {
                MaxNativeAdView.UMBI2x7S(target as MaxNativeAd, view)
            }
            6 -> {
                (target as com.facebook.internal.Uq4D).cancel()
            }
            7 -> {
                (target as com.facebook.login.vD).aASyOcI()
            }
            8 -> {
                (target as com.google.android.material.datepicker.y0).lK()
                throw NullPointerException()
            }
            // Clears the field's existing Editable in place and then refreshes the icon state.
            // Nothing happens when the holder has no EditText, and a null Editable still gets the
            // icon refresh.
            9 -> {
                val h3 = target as InputHolder
                val editText: EditText? = h3.editText
                if (editText != null) {
                    val editable: Editable? = editText.getText()
                    if (editable != null) {
                        editable.clear()
                    }
                    h3.refreshIconState()
                }
            }
            10 -> {
                (target as InputValidator).handleClick()
            }
            11 -> {
                // Flips masking: a field not currently using PasswordTransformationMethod becomes
                // masked, and a masked field is shown as plain text.
                val pToggle = target as PasswordToggle
                val editText2: EditText? = pToggle.editText
                if (editText2 != null) {
                    // The cursor end is read before the transformation changes and written back
                    // afterwards. A negative value, which means there is no selection, is not
                    // restored.
                    val selectionEnd = editText2.getSelectionEnd()
                    val editText3: EditText? = pToggle.editText
                    if (editText3 == null || editText3.getTransformationMethod() !is PasswordTransformationMethod) {
                        pToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    } else {
                        pToggle.editText.setTransformationMethod(null)
                    }
                    if (selectionEnd >= 0) {
                        pToggle.editText.setSelection(selectionEnd)
                    }
                    pToggle.refreshIconState()
                }
            }
            12 -> {
                g9.a(target as g9, view)
            }
            13 -> {
                r4.a(target as r4, view)
            }
            14 -> {
                s7.a(target as s7, view)
            }
            15 -> {
                val it = target as MainActivity
                it.showPlayer(false)
            }
            // Does nothing when the holder has no listener. The listener is assumed to be a
            // SongListFragment.
            16 -> {
                val vh: ListHolder = target as ListHolder
                val listener2 = vh.listener
                if (listener2 != null) {
                    val fragment = listener2 as SongListFragment
                    val listId = fragment.listId
                    // Example: listId 7 looks up entry 7. If it is already marked, the result
                    // callback gets true. If it is unmarked, it is marked, saved and the added
                    // action runs. If it is missing, the callback gets false. A listId of 0 or
                    // less instead navigates with arguments 1810 and -1.
                    if (listId.toInt() > 0) {
                        val id = listId.toInt()
                        val model = fragment.getViewModel()
                        val onAdded = FragmentIntAction(fragment, id, 1)
                        val onResult = FragmentResultCallback(fragment, 0)
                        // The lookup and update run directly inside the click handler, not in a
                        // coroutine.
                        val dao = model.repository as SongListDao
                        val entry = dao.findById(id)
                        if (entry != null) {
                            if (entry.isMarked) {
                                onResult.invoke(true)
                            } else {
                                // The fetched entry is changed and then persisted, so a second
                                // click on the same list takes the already-marked path.
                                entry.isMarked = true
                                dao.update(entry)
                                onAdded.invoke()
                            }
                        } else {
                            onResult.invoke(false)
                        }
                    } else {
                        NavigationHelper.findNavController(fragment).navigate(SongListNavArgs(1810, -1))
                    }
                }
            }
            // Forwards to the adapter listener's sign-in callback. Without a listener the click is
            // ignored.
            17 -> {
                val vh2 = target as LiveFeedAdapter
                val listener3 = vh2.listener
                if (listener3 != null) {
                    listener3.onSignInClick()
                }
            }
            18 -> {
                (target as NetErrorDialog).dismiss()
            }
            19 -> {
                val bD = target as BottomDialog
                // notifyOnDismiss is cleared first, so the dismissal runs with the flag already
                // off.
                bD.notifyOnDismiss = false
                bD.dismiss()
            }
            // Kinds 20 to 25 and 27 each just call goBack on their fragment.
            20 -> {
                (target as FavoriteAlbumFragment).goBack()
            }
            21 -> {
                val cleanCacheFragment = target as CleanCacheFragment
                cleanCacheFragment.goBack()
            }
            22 -> {
                (target as AlbumFragment).goBack()
            }
            23 -> {
                (target as ArtistFragment).goBack()
            }
            24 -> {
                (target as MusicFragment).goBack()
            }
            25 -> {
                (target as ScanFragment).goBack()
            }
            26 -> {
                val mixSearchTabFragment = target as MixSearchTabFragment
                val viewModel = mixSearchTabFragment.getViewModel()
                // Launches a new LoadTask in the view model's scope and stores the returned job in
                // viewModel.job, replacing whatever reference was held there. The null and the 3
                // are passed to CoroutineLauncher.launch unchanged.
                viewModel.job = CoroutineLauncher.launch(viewModel.viewModelScope, null, LoadTask(viewModel, null), 3)
            }
            27 -> {
                (target as MixFavoriteVideoFragment).goBack()
            }
            // Opens a link using the clicked view's Context. With no LinkAction, the raw url goes
            // to LinkOpener, and a null url means nothing happens. With a LinkAction, it opens
            // itself only if it is not already handled.
            28 -> {
                val download2 = target as LinkHolder
                val context = view.getContext()
                val l2 = download2.linkAction as LinkAction?
                if (l2 == null) {
                    val s = download2.url as String?
                    if (s != null) {
                        LinkOpener.open(s, null, null, null, context)
                    }
                } else if (!l2.isHandled()) {
                    (download2.linkAction as LinkAction).open(context)
                }
            }
            else -> {
                (target as ItemHolder).action.perform()
            }
        }
    }
}
