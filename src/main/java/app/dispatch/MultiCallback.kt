/*
 * Routes many unrelated callbacks through one function object whose integer kind picks the
 * behaviour and fixes what type target must have. invoke is the entry point: it casts the incoming
 * value and target for the chosen kind, then either acts inline or hands off to onFailure,
 * isMappedMember, process, updateList or submit. Each of those helpers switches on kind again, so
 * a kind has to match a branch in both places. The private extensions at the end put readable
 * names on members of other classes that these branches use. kind and target never change after
 * construction.
 */
package app.dispatch

import app.session.Credentials as Account
import app.session.SessionStore as AccountViewModel
import app.session.LoggedIn as SignedIn
import app.session.LoggedOutState as SignedOut
import app.list.AlbumArtistAdapter as CoverAdapter
import app.list.MusicAdapter as TrackAdapter
import app.startup.AnalyticsTracker as EventLogger
import android.view.View
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import futures.JobListenableFuture
import base.ActionCallback
import builtins.BuiltInClassRef
import cache.ClassCache
import callbacks.BiCallback
import callbacks.Callback
import com.music.player.mega.page.fragment.album.FavoriteAlbumFragment
import com.music.player.mega.page.fragment.clean.CleanCacheFragment
import com.music.player.mega.page.fragment.home.album.AlbumFragment
import com.music.player.mega.page.fragment.home.artist.ArtistFragment
import com.music.player.mega.page.fragment.home.music.MusicFragment
import com.music.player.mega.page.fragment.home.scan.AddedSuccessFragment
import com.music.player.mega.page.fragment.home.scan.ScanSelectFragment
import com.music.player.mega.page.fragment.video.MixFavoriteVideoFragment
import com.work.media.tune.player.R
import app.core.SongDao as TrackDao
import databinding.AlbumListBinding
import databinding.ArtistListBinding
import app.ui.binding.NativeAdCardBinding as CleanCacheBinding
import app.ui.binding.ItemListBinding as FavoriteAlbumBinding
import app.ui.binding.LinearRecyclerTextBinding as FavoriteVideoBinding
import app.ui.binding.PlaylistHeaderBinding as MediaListBinding
import databinding.MusicListBinding
import databinding.SectionsBinding
import app.ui.binding.RecyclerHeaderBinding as TrackListBinding
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.MemberDescriptor
import descriptors.MemberKind
import descriptors.ModuleDescriptor
import app.playlist.PlaylistViewModel as DownloadController
import entries.EntryAction
import util.PlayerUtils as SizeFormatter
import androidx.work.impl.utils.futures.SettableFuture
import home.SectionsFragment
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import javaclasses.JavaClassInfo
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.TypeReference
import kotlin.jvm.internal.dGt
import links.ArgumentEntry
import links.DeepLink
import links.QueryParam
import app.live.feed.LiveFeedAdapter as ListenerHolder
import app.live.feed.ItemListener as ResultListener
import search.SearchAdapter as MediaListAdapter
import app.model.ListItem as LoadResult
import models.Artist
import app.model2.MessageRecord as Track
import naming.DescriptorNames
import names.FqName
import app.callback.MixDownloadVideosFragment as MediaListPage
import app.callback.MixDownloadSongsFragment as TrackListPage
import reflection.TypeProjection
import reflection.Variance
import registry.TaskRegistry
import results.Done
import routes.RouteResolver
import runnables.ListTask
import app.downloading.DownloadingTabFragment as ScanProgressHost
import sections.Section
import selection.SelectionHolder
import signatures.MappedSignatures
import downloads.Priority as TaskStatus
import strings.StringDecoder
import tasks.PendingTask
import types.TypeRef
import album.nav.Failed
import album.nav.Loading
import album.nav.Success
import album.nav.UiState
import viewmodels.ArtistViewModel

/**
 * Both fields are set once. The methods cast target to the type their kind expects, so a
 * mismatched kind and target pair only fails, with ClassCastException, when the callback is first
 * invoked.
 */
class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Callback {

    /**
     * Reached from invoke for kinds 0, 4 and 5. Kind 0 closes a FileDataStore, kind 4 settles a
     * JobListenableFuture's underlying future, and every other kind cancels a PendingTask without
     * interrupting it, whatever throwable arrives.
     */
    fun onFailure(e: Throwable?) {
        when (kind) {
            0 -> {
                // Only a non-null throwable is published as FinalState; a null completion leaves
                // downstream as it was.
                if (e != null) {
                    (target as FileDataStore).downstream.value = FinalState(e)
                }
                // The path is removed whether or not e is null, and only while holding the shared
                // activeFilesLock, because activeFiles lives on the FileDataStore companion rather
                // than on one store.
                val lock = FileDataStore.activeFilesLock
                val store = target as FileDataStore
                synchronized(lock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            4 -> {
                val future = target as JobListenableFuture<*>
                if (e == null) {
                    // A null throwable means normal completion, and the underlying future must
                    // already be done; otherwise require throws IllegalArgumentException.
                    require(future.underlying.isDone)
                } else if (e is CancellationException) {
                    // cancel(true) also asks the underlying future to interrupt work that is still
                    // running.
                    future.underlying.cancel(true)
                } else {
                    val underlying: SettableFuture<*> = future.underlying
                    // One level of wrapping is removed: a wrapper whose cause is X sets X, and a
                    // throwable with no cause is set as it is.
                    val cause = e.cause
                    underlying.setException(cause ?: e)
                }
            }
            else -> (target as PendingTask).cancel(false)
        }
    }

    /**
     * Kind 26 judges only the descriptor. Every other kind ignores the descriptor and checks
     * whether the key that dGt.C builds from target is in ClassCache.knownClasses.
     */
    fun isMappedMember(descriptor: MemberDescriptor): Boolean {
        return when (kind) {
            26 -> {
                val matches: Boolean
                if (descriptor.kind == MemberKind.DECLARATION) {
                    val containing: DeclarationDescriptor = descriptor.containingDeclaration
                    // The cast assumes that a DECLARATION member is always contained in a class;
                    // any other container throws ClassCastException.
                    val classDescriptor = containing as ClassDescriptor
                    val fqName: FqName = DescriptorNames.fqNameOf(classDescriptor)
                    matches = MappedSignatures.mappedClasses.containsKey(fqName)
                } else {
                    matches = false
                }
                matches
            }
            else -> ClassCache.knownClasses.containsKey(dGt.C(target as TypeRef))
        }
    }

    /**
     * Reached from invoke for kinds 18 and 21. Kind 18 adds the track to a selection. Kind 21
     * falls through to the else branch, which resets the track and starts its download again.
     */
    fun process(track: Track) {
        when (kind) {
            18 -> {
                val holder = target as SelectionHolder
                // The whole selectedItems collection, not just the added track, is pushed to
                // selectedLive after each add.
                holder.selectedItems.add(track)
                holder.selectedLive.update(holder.selectedItems)
            }
            else -> {
                // Reset the task before it is queued again
                track.status = TaskStatus.DEFAULT
                // Through the extensions below, progress writes retryCount and offset writes
                // firstSeenAt, so these lines zero those fields of the record.
                track.progress = 0
                track.offset = 0L
                val controller = target as DownloadController
                (controller.repository.playlists as TrackDao).updateSong(track)
                TaskRegistry.register(track)
                EventLogger.log(EventLogger.DEFAULT, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The new DownloadCallback gets the same controller and track and kind 1; false is
                // passed as the enabled flag.
                controller.start(track, false, DownloadCallback(controller, track, 1))
            }
        }
    }

    /**
     * Side-effect kinds return Done. Kinds 1, 2, 26 and 28 return a Boolean, kinds 23 and 25
     * return a String, and kinds 3 and 27 return a built or found object. Kinds outside 0 to 28
     * fall to isMappedMember's else branch. result is set only by kind 28.
     */
    override fun invoke(value: Any?): Any? {
        val done = Done
        var result = false
        val hidden = 8
        return when (kind) {
            0 -> {
                onFailure(value as Throwable?)
                done
            }
            1 -> {
                // Kind 1 ignores the key and is true when the transition name of the entry's View
                // value is in target. A view with no transition name is looked up as null.
                val entry = value as Map.Entry<*, *>
                (target as Iterable<*>).contains(ViewCompat.getTransitionName(entry.value as View))
            }
            2 -> {
                // Kind 2 is true when key appears in none of the deep link's argument names. For
                // example, with query arguments [q], pathArgs [id], empty fragmentArgs and key id,
                // the combined list is [q, id] and the result is false.
                val key = value as String
                val deepLink = target as DeepLink
                val pathArgs = deepLink.pathArgs
                val queryValues: Iterable<QueryParam> = deepLink.queryParams.values
                val list = ArrayList<String>()
                for (param in queryValues) {
                    list.addAll(param.arguments)
                }
                val list1 = list + pathArgs
                !(deepLink.fragmentArgs + list1).contains(key)
            }
            3 -> {
                val entry = value as ArgumentEntry
                val resolver = target as RouteResolver
                // Builds and returns a new EntryAction of kind 1 holding the resolver and the
                // entry; nothing else happens here.
                EntryAction(1, resolver, entry)
            }
            4 -> {
                onFailure(value as Throwable?)
                done
            }
            5 -> {
                // Kind 5 reaches onFailure's else branch, so the PendingTask is cancelled without
                // interrupt even when the value is null.
                onFailure(value as Throwable?)
                done
            }
            6 -> {
                // Kind 6 forwards the string, together with the flag true, to a BiCallback target.
                submit(value as String)
                done
            }
            7 -> {
                val loadResult = value as LoadResult
                // If no listener is set, the item is dropped and Done is still returned.
                val listener: ResultListener? = (target as ListenerHolder).listener
                listener?.onSongDownloadClick(loadResult)
                done
            }
            8 -> {
                updateList(value as List<*>)
                done
            }
            9 -> {
                // value is a byte count; null fails at size!! with NullPointerException. The
                // animation is stopped, the icon and text switch to the finished state, the size
                // text is written only when the count is positive, and finally the result view is
                // shown.
                val size = value as Long?
                val fragment = target as CleanCacheFragment
                val binding = fragment.requireBinding() as CleanCacheBinding
                val animation: Animation? = fragment.rotateAnimation
                animation?.cancel()
                binding.statusIcon.setImageResource(R.mipmap.ic_clean_cache_success)
                val string = fragment.getString(R.string.deleted)
                binding.statusText.text = string
                if (size!! > 0L) {
                    val longValue: Long = size
                    val sizeText: String
                    // Units step by 1024. For example, 1023 gives 1023B, 1536 passes 1.5 to the
                    // formatter followed by KB, and 5242880 passes 5.0 followed by MB. The TB
                    // branch has no upper limit.
                    if (longValue < 1024L) {
                        sizeText = "${longValue}B"
                    } else if (longValue < 1048576L) {
                        sizeText = SizeFormatter.format(longValue / 1024.0) +
                            "KB"
                    } else if (longValue < 1073741824L) {
                        sizeText = SizeFormatter.format(longValue / (1024 * 1024.0)) +
                            "MB"
                    } else if (longValue < 1099511627776L) {
                        // Here the divisor is 1024.0 times base squared, which is 2^30 for GB; the
                        // TB branch multiplies by one more base, giving 2^40.
                        val base = 1024.0
                        sizeText = SizeFormatter.format(longValue / (1024.0 * base * base)) +
                            "GB"
                    } else {
                        val base = 1024.0
                        sizeText = SizeFormatter.format(longValue / (1024.0 * base * base * base)) +
                            "TB"
                    }
                    binding.sizeText.text = sizeText
                }
                val resultView = binding.resultView
                resultView.visibility = View.VISIBLE
                // refreshResult makes the view from provideNativeAdView visible when there is one,
                // and onCleanFinished logs an event; both run after the size text is set.
                fragment.refreshResult()
                fragment.onCleanFinished()
                done
            }
            10 -> {
                updateList(value as List<*>)
                done
            }
            11 -> {
                updateList(value as List<*>)
                done
            }
            12 -> {
                updateList(value as List<*>)
                done
            }
            13 -> {
                updateList(value as List<*>)
                done
            }
            14 -> {
                updateList(value as List<*>)
                done
            }
            15 -> {
                updateList(value as List<*>)
                done
            }
            16 -> {
                updateList(value as List<*>)
                done
            }
            17 -> {
                // A false value makes the scan-select fragment go back; true only logs an event.
                if (!(value as Boolean)) {
                    val fragment: ActionCallback<*> = target as ScanSelectFragment
                    fragment.goBack()
                } else {
                    EventLogger.log(EventLogger.DEFAULT, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                done
            }
            18 -> {
                process(value as Track)
                done
            }
            19 -> {
                // Kind 19 shows each of the loading, error and content views for one state only:
                // Loading, Failed or any Success. Whenever the state is not Loading, cancel is
                // called on the view model's load job.
                val state = value as UiState
                val fragment = target as SectionsFragment
                val loadingView = (fragment.requireBinding() as SectionsBinding).loadingLayout.container
                val loading = Loading
                loadingView.visibility = if (state == loading) View.VISIBLE else View.GONE
                val errorView = (fragment.requireBinding() as SectionsBinding).errorLayout.root
                errorView.visibility = if (state == Failed) View.VISIBLE else View.GONE
                val binding = fragment.requireBinding() as SectionsBinding
                val contentView = binding.contentView
                val isSuccess = state is Success
                contentView.visibility = if (isSuccess) View.VISIBLE else hidden
                if (state != loading) {
                    val loadJob: Job? = fragment.viewModel.loadJob
                    loadJob?.cancel(null)
                }
                if (isSuccess) {
                    // getOrNull keeps fewer than three sections from throwing. For example, two
                    // sections leave extraAdapter with an empty list, as does a section whose
                    // items are null.
                    val section = (state as Success).sections.getOrNull(0) as Section?
                    val items: List<*> = section?.items ?: ArrayList<Any?>()
                    val primaryAdapter: MediaListAdapter? = fragment.primaryAdapter
                    primaryAdapter?.submitList(items)
                    val secondaryAdapter: MediaListAdapter? = fragment.secondaryAdapter
                    secondaryAdapter?.submitList((state.sections.getOrNull(1) as Section?)?.items ?: ArrayList<Any?>())
                    val extraAdapter: MediaListAdapter? = fragment.extraAdapter
                    extraAdapter?.submitList((state.sections.getOrNull(2) as Section?)?.items ?: ArrayList<Any?>())
                }
                done
            }
            20 -> {
                // Kind 20 has no branch of its own in updateList, so it reaches the else branch
                // for MixFavoriteVideoFragment.
                updateList(value as List<*>)
                done
            }
            21 -> {
                // Kind 21 takes process's else branch, which resets the track and downloads it
                // again.
                process(value as Track)
                done
            }
            22 -> {
                // A null account only signs out when the state is not already SignedIn, so a live
                // session survives. A non-null account is applied only if id, name and token are
                // all non-empty; if any is empty, nothing changes. The three values are saved
                // first, in that order, and only then is the state set to SignedIn.
                val account = value as Account?
                if (account == null) {
                    val viewModel = target as AccountViewModel
                    if (viewModel.state.value !is SignedIn) {
                        viewModel.setState(SignedOut)
                    }
                } else {
                    val id = account.id
                    val hasId = id.length > 0
                    val token = account.token
                    val name = account.name
                    if (hasId && name.length > 0 && token.length > 0 || result) {
                        val viewModel = target as AccountViewModel
                        viewModel.setId(id)
                        viewModel.setName(name)
                        viewModel.setToken(token)
                        viewModel.setState(SignedIn(account))
                    }
                }
                done
            }
            // Renders one element of a collection, writing (this Collection) when the element is
            // the collection itself, so a self-containing collection does not recurse. A null
            // value gives null.
            23 -> if (value === target) "(this Collection)" else value.toString()
            24 -> {
                // Kind 24 takes submit's else branch and appends the string to the target
                // ArrayList.
                submit(value as String)
                done
            }
            25 -> {
                // Text of a type projection: "*" for a star projection, else the type with its variance prefix
                val projection = value as TypeProjection
                val variance = projection.variance
                var text: String
                if (variance == null) {
                    text = "*"
                } else {
                    val type = projection.type
                    var typeReference: TypeReference? = null
                    if (type is TypeReference) {
                        typeReference = type
                    }
                    // Both paths produce the type's toString text, because asString below returns
                    // toString. For example, variance IN with type text T gives in T, while a null
                    // variance gives * whatever the type.
                    text = typeReference?.asString(true) ?: type.toString()
                    when (variance) {
                        Variance.INVARIANT -> {}
                        Variance.IN -> text = "in " + text
                        Variance.OUT -> text = "out " + text
                    }
                }
                text
            }
            26 -> isMappedMember(value as MemberDescriptor)
            27 -> {
                val module = value as ModuleDescriptor
                // Looks up target's fully qualified name among the module's built-in classes and
                // returns whatever findClass returns.
                module.builtIns.findClass((target as BuiltInClassRef).fqName)
            }
            28 -> {
                // Keeps non-synthetic methods, leaving out the generated enum members values() and valueOf(String)
                val method = value as Method
                // result starts false, so synthetic methods and the two generated enum members
                // return false. On a non-enum class every non-synthetic method passes. For
                // example, on an enum valueOf(String) is dropped but valueOf(int) is kept.
                if (!method.isSynthetic) {
                    if ((target as JavaClassInfo).isEnum()) {
                        val name = method.name
                        val isEnumMember: Boolean
                        if (name == "values") {
                            val parameterTypes = method.parameterTypes
                            isEnumMember = parameterTypes.size == 0
                        } else if (name == "valueOf") {
                            // Arrays.equals compares the parameter classes element by element, so
                            // only a single parameter of exactly String matches.
                            isEnumMember = Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        } else {
                            isEnumMember = false
                        }
                        if (!isEnumMember) {
                            result = true
                        }
                    } else {
                        result = true
                    }
                }
                result
            }
            else -> isMappedMember(value as MemberDescriptor)
        }
    }

    /**
     * Reached from invoke for kinds 8, 10 to 16 and 20. Most branches submit the list to the
     * target's adapter and then toggle views, so the target's binding must be available when
     * requireBinding is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateList(list: List<*>) {
        when (kind) {
            8 -> {
                val fragment = target as FavoriteAlbumFragment
                val adapter: CoverAdapter = fragment.adapter
                adapter.submitList(list)
                val binding = fragment.requireBinding() as FavoriteAlbumBinding
                val emptyView = binding.emptyView
                // The empty view is shown only for an empty list; this branch leaves the list
                // view's visibility unchanged.
                emptyView.visibility = if (!list.isEmpty()) View.GONE else View.VISIBLE
            }
            10 -> {
                val page = target as TrackListPage
                // adapter!! throws NullPointerException if the page has no adapter yet. The same
                // holds for kind 11.
                val adapter: TrackAdapter = page.adapter!!
                adapter.submitList(list)
                val binding = page.requireBinding() as TrackListBinding
                val emptyView = binding.emptyView
                emptyView.visibility = if (!list.isEmpty()) View.GONE else View.VISIBLE
            }
            11 -> {
                val page = target as MediaListPage
                val adapter: MediaListAdapter = page.adapter!!
                adapter.submitList(list)
                val binding = page.requireBinding() as MediaListBinding
                val emptyView = binding.emptyView
                emptyView.visibility = if (!list.isEmpty()) View.GONE else View.VISIBLE
            }
            12 -> {
                // Delivers at most one list per second; the delayed message sends the last one
                val host = target as ScanProgressHost
                // Removing message 1 before posting it again leaves at most one delayed message,
                // always one second after the latest call.
                host.handler.removeMessages(1)
                host.handler.sendEmptyMessageDelayed(1, 1000L)
                val currentTimeMillis = System.currentTimeMillis()
                // For example, with an old lastUpdateTime, calls at 0, 400 and 1200 ms show lists
                // at 0 and 1200. The 400 ms call fails this check and is left to the delayed
                // message.
                if (currentTimeMillis - host.lastUpdateTime >= 1000L) {
                    host.lastUpdateTime = currentTimeMillis
                    ScanProgressHost.showList(host, list)
                }
            }
            13 -> {
                val fragment = target as AlbumFragment
                val adapter: CoverAdapter = fragment.adapter
                adapter.submitList(list)
                // After each update exactly one of listView and emptyView is visible. Kinds 14 and
                // 15 follow the same rule with their own bindings.
                if (list.isEmpty()) {
                    val binding = fragment.requireBinding() as AlbumListBinding
                    val listView = binding.listView
                    listView.visibility = View.GONE
                    val binding1 = fragment.requireBinding() as AlbumListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.VISIBLE
                } else {
                    val binding = fragment.requireBinding() as AlbumListBinding
                    val listView = binding.listView
                    listView.visibility = View.VISIBLE
                    val binding1 = fragment.requireBinding() as AlbumListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.GONE
                }
            }
            14 -> {
                val fragment = target as ArtistFragment
                // The unchecked cast means elements that are not Artist only fail inside this
                // loop. Each artist's artwork is looked up synchronously, one repository call per
                // artist, before the list is submitted.
                for (artist in list as Iterable<Artist>) {
                    val viewModel: ArtistViewModel = fragment.viewModel
                    val id = artist.id
                    artist.artwork = viewModel.repository.artworkFor(id)
                }
                val adapter: CoverAdapter = fragment.adapter
                adapter.submitList(list)
                if (list.isEmpty()) {
                    val binding = fragment.requireBinding() as ArtistListBinding
                    val listView = binding.listView
                    listView.visibility = View.GONE
                    val binding1 = fragment.requireBinding() as ArtistListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.VISIBLE
                } else {
                    val binding = fragment.requireBinding() as ArtistListBinding
                    val listView = binding.listView
                    listView.visibility = View.VISIBLE
                    val binding1 = fragment.requireBinding() as ArtistListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.GONE
                }
            }
            15 -> {
                val fragment = target as MusicFragment
                val adapter: TrackAdapter = fragment.adapter
                adapter.submitList(list)
                if (list.isEmpty()) {
                    val binding = fragment.requireBinding() as MusicListBinding
                    val listView = binding.listView
                    listView.visibility = View.GONE
                    val binding1 = fragment.requireBinding() as MusicListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.VISIBLE
                } else {
                    val binding = fragment.requireBinding() as MusicListBinding
                    val listView = binding.listView
                    listView.visibility = View.VISIBLE
                    val binding1 = fragment.requireBinding() as MusicListBinding
                    val emptyView = binding1.emptyView
                    emptyView.visibility = View.GONE
                }
            }
            16 -> {
                val fragment: ActionCallback<*> = target as AddedSuccessFragment
                // Kind 16 shows nothing itself; it hands the list to the fragment as a ListTask of
                // kind 8 through runAction.
                fragment.runAction(ListTask(8, list, fragment))
            }
            else -> {
                // Besides the empty view, the count text comes from a plurals resource chosen by
                // list.size, with the size also passed as the format argument. For example, a size
                // of 1 picks the locale's singular form.
                val fragment = target as MixFavoriteVideoFragment
                val adapter: MediaListAdapter = fragment.adapter
                adapter.submitList(list)
                val binding = fragment.requireBinding() as FavoriteVideoBinding
                val emptyView = binding.emptyView
                emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                val binding1 = fragment.requireBinding() as FavoriteVideoBinding
                val quantityString = fragment.resources
                    .getQuantityString(R.plurals.play_list_videos_count, list.size, Integer.valueOf(list.size))
                binding1.countText.text = quantityString
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submit(text: String) {
        when (kind) {
            6 -> (target as BiCallback).invoke(text, true)
            else -> (target as ArrayList<String>).add(text)
        }
    }
}

// Names the merged lambdas use for members of the app's classes.
private val Account.id: String get() = primary
/**
 * name reads secondary and token reads tertiary; kind 22 requires all three account values to be
 * non-empty.
 */
private val Account.name: String get() = secondary
private val Account.token: String get() = tertiary
/**
 * id is saved through saveName, name through saveText and token through saveAuxValue. Kind 22
 * calls them in that order before setState.
 */
private fun AccountViewModel.setId(id: String) = saveName(id)
private fun AccountViewModel.setName(name: String) = saveText(name)
private fun AccountViewModel.setToken(token: String) = saveAuxValue(token)
private fun AccountViewModel.setState(state: app.session.SessionState?) = updateState(state)

/**
 * DEFAULT is always null, so log sends each event without a parameter bundle.
 */
private val EventLogger.DEFAULT: android.os.Bundle? get() = null
private fun EventLogger.log(params: android.os.Bundle?, name: String) = logEvent(params, name)

/**
 * The element type is not checked: a list of the wrong type is passed through and only fails where
 * its elements are used.
 */
@Suppress("UNCHECKED_CAST")
private fun CoverAdapter.submitList(list: List<*>) = submit(list as List<Any>)
@Suppress("UNCHECKED_CAST")
private fun TrackAdapter.submitList(list: List<*>) = submit(list as List<app.model2.MessageRecord>)
/**
 * submitData takes the list as it is, with no cast.
 */
private fun MediaListAdapter.submitList(list: List<*>) = submitData(list)

/**
 * Which view counts as the empty view differs per binding; these four are the ones updateList
 * toggles.
 */
private val FavoriteAlbumBinding.emptyView get() = captionText
private val TrackListBinding.emptyView get() = titleView
private val MediaListBinding.emptyView get() = headerText
private val FavoriteVideoBinding.emptyView get() = subtitleText
/**
 * countText receives the plurals string set by updateList's else branch.
 */
private val FavoriteVideoBinding.countText get() = titleText

// CleanCacheFragment's binding: clean_image, clean_desc, clean_size; the back button shows once the cache is cleaned.
private val CleanCacheBinding.statusIcon get() = imageView
private val CleanCacheBinding.statusText get() = titleView
private val CleanCacheBinding.sizeText get() = descriptionView
/**
 * resultView is the binding's iconView, made visible by kind 9 after the size text.
 */
private val CleanCacheBinding.resultView get() = iconView
/**
 * May be null; kind 9 then skips cancelling the animation.
 */
private val CleanCacheFragment.rotateAnimation: Animation? get() = spinAnimation
private fun CleanCacheFragment.refreshResult() {
    // Only a non-null view from provideNativeAdView is made visible.
    provideNativeAdView()?.visibility = View.VISIBLE
}
private fun CleanCacheFragment.onCleanFinished() = EventLogger.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

/**
 * Every size label in kind 9 goes through formatDecimal before its unit is appended.
 */
private fun SizeFormatter.format(value: Double): String = formatDecimal(value)

/**
 * Reading maps the stored state code back to the TaskStatus with a matching value, or DEFAULT for
 * an unknown code. Writing stores that entry's value, so known statuses survive a round trip.
 */
private var Track.status: TaskStatus
    get() = TaskStatus.entries.firstOrNull { it.value == state } ?: TaskStatus.DEFAULT
    set(value) { state = value.value }
private var Track.progress: Int
    get() = retryCount
    set(value) { retryCount = value }
private var Track.offset: Long
    get() = firstSeenAt
    set(value) { firstSeenAt = value }
/**
 * Forwards all three arguments unchanged to downloadSong.
 */
private fun DownloadController.start(track: Track, enabled: Boolean, callback: () -> Unit) = downloadSong(track, enabled, callback)

// DownloadingTabFragment throttles download-list updates with the handler of its lazyState.
private val ScanProgressHost.handler: android.os.Handler get() = lazyState.value as android.os.Handler
/**
 * Backed by the host's lastUpdate field; kind 12 reads it on every call and writes it only when a
 * list is shown directly.
 */
private var ScanProgressHost.lastUpdateTime: Long
    get() = lastUpdate
    set(value) { lastUpdate = value }
/**
 * Forwards the host and the list to the companion's onDownloadsChanged.
 */
private fun ScanProgressHost.Companion.showList(host: ScanProgressHost, list: List<*>) = onDownloadsChanged(host, list)

/**
 * The flag is ignored and the reference's toString text is returned.
 */
private fun kotlin.jvm.internal.TypeReference.asString(convertPrimitiveToWrapper: Boolean): String = toString()
