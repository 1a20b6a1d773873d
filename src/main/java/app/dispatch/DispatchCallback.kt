/*
 * Packs several unrelated one-argument callbacks into one class, chosen by kind, with source,
 * context and payload holding whatever that kind needs. Kinds 1 to 4 run inline in invoke:
 * rebuilding a route entry after navigation, attaching a lifecycle observer to a fragment's view,
 * scheduling a delayed scan action, and logging and enqueuing a download for a scan result. Kind
 * 0, kind 5 and any other value go to handleCancel, which switches on kind again to close and
 * drain an actor queue or to report an element that was never delivered.
 */
package app.dispatch

import actors.SimpleActor
import app.startup.AnalyticsTracker as EventLogger
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model2.MessageRecord as CatalogItem
import channels.BufferedMessageChannel
import channels.ChannelMarkers
import channels.FailedResult
import channels.MessageChannel
import checks.DiscardingContinuation
import com.music.player.mega.page.fragment.home.scan.ScanFragment
import app.core.SongDao as ControllerImpl
import exceptions.CoroutineExceptions
import fragmentrouting.FragmentRouteHandler
import app.playlist.TrackRepository as ScreenHost
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listhelpers.Lists
import downloads.DownloadManager as ItemManager
import routing.Route
import routing.RouteEntry
import routing.RouteHandler
import routing.RouteOptions
import app.model.QualityOption as ScanEntry
import app.model.PlaylistItem as ScanResult
import scanactions.ScanAction
import strings.StringDecoder
import undelivered.UndeliveredElements

internal class DispatchCallback(
    @JvmField val source: Any?,
    @JvmField val context: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> handleCancel(p1 as Throwable?)

        1 -> {
            // Kind 1 works out where a route entry really goes: an entry whose destination is not
            // a Route gives null, and the handler's answer decides whether the entry is kept or
            // rebuilt.
            val result = p1 as RouteEntry
            val origin = result.destination as? Route
            if (origin == null) {
                null
            } else {
                val requester = source as RouteHandler
                val requestData = result.argumentsBundle()
                val options = context as RouteOptions
                val callback = payload
                DiscardingContinuation.checkValue(callback)
                val destination = requester.navigate(origin, requestData, options)
                when {
                    destination == null -> null

                    // When navigate returns the same Route, the original entry is returned
                    // unchanged; for any other Route, navigate(A, args, options) returning B
                    // yields createEntry(B, B.mergeArguments(args)).
                    destination == origin -> result

                    else -> requester.state().createEntry(
                        destination,
                        destination.mergeArguments(result.argumentsBundle()),
                    )
                }
            }
        }

        2 -> {
            val state = p1 as LifecycleOwner?
            val navigator = source as FragmentRouteHandler
            val fragment = context as Fragment
            // A pending operation whose first element equals the fragment's tag counts as a match
            // and stops the observer from being attached below.
            val hasMatch = navigator.pendingOps.any { op ->
                (op as Pair<*, *>).first == fragment.tag
            }

            if (state != null && !hasMatch) {
                     val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is added only when the owner is non-null, nothing is pending
                    // for the tag, and the view lifecycle is at least CREATED; otherwise kind 2
                    // just returns Unit.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val observer = navigator.observerFactory.invoke(
                            payload as RouteEntry,
                        ) as LifecycleObserver
                        lifecycle.addObserver(observer)
                    }
            }

            Unit
        }

        3 -> {
            // Kind 3 acts only while the shared flag is false, scheduling a ScanAction over the
            // same items after 300 milliseconds.
            if (!(source as Ref.BooleanRef).element) {
                val fragment = context as ScanFragment
                val items = payload as List<*>
                ScanFragment.runDelayed(fragment, 300L, items, ScanAction(fragment, items, 1))
            }

            Unit
        }

        4 -> {
            val state = p1 as ScanResult?
            when {
                // A null result, or one with no items, falls back to the no-argument function in
                // source; only a non-empty result is logged and enqueued.
                state == null -> (source as () -> Any?).invoke()

                state.items.isNotEmpty() -> {
                    val entry = Lists.elementOf(state.items) as ScanEntry
                    val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val res = Bundle()
                    val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Integer division yields whole minutes before bucketing: 659000 ms is 659 s,
                    // which is 10 minutes and lands in the first bucket; 754000 ms is 12 minutes
                    // and lands in the 11 to 30 bucket; 31 minutes and up, and negative values,
                    // take the last branch.
                    val minutes = state.durationMillis / 1000 / 60
                    when (minutes) {
                        in 0L..10L -> res.putString(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        in 11L..30L -> res.putString(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        else -> res.putString(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    // After logging, the item's row is updated with 0 through the controller, and
                    // the item is handed to the download manager with the chosen entry's target
                    // and extra values.
                    EventLogger.log(res, name)
                    val controller = (context as ScreenHost).controller
                    val item = payload as CatalogItem
                    (controller as ControllerImpl).update(item.index, 0)
                    ItemManager.manager.enqueue(item, entry.target, entry.extra)
                }

                else -> (source as () -> Any?).invoke()
            }

            Unit
        }

        5 -> handleCancel(p1 as Throwable?)

        else -> {
            handleCancel(p1 as Throwable?)
        }
    }

    fun handleCancel(cause: Throwable?) {
        when (kind) {
            // Kind 0 reports the cause to source first, then closes the actor's queue with it and
            // drains what is still buffered, passing each message plus the cause to payload;
            // draining stops at the first null or FailedResult.
            0 -> {
                (source as (Throwable?) -> Any?).invoke(cause)
                val actor = context as SimpleActor
                (actor.messageQueue as MessageChannel).close(cause)

                while (true) {
                    val message = (actor.messageQueue as MessageChannel).tryReceive()
                        ?.takeUnless { it is FailedResult } ?: break
                    (payload as (Any?, Throwable?) -> Any?).invoke(message, cause)
                }
            }

            // Kind 5 skips the SENTINEL marker; for any other element it calls the channel's
            // undelivered handler, which must be non-null here, and hands any failure to the
            // coroutine context in payload.
            5 -> if (source !== ChannelMarkers.SENTINEL) {
                val onUndelivered = (context as BufferedMessageChannel).undeliveredHandler
                DiscardingContinuation.checkValue(payload)
                UndeliveredElements.callCatching(onUndelivered!!, source, null)
                    ?.let { CoroutineExceptions.handle(payload as CoroutineContext, it) }
            }

            else -> {
                // Here source is the handler, context the undelivered element and payload the
                // coroutine context; callCatching returns the handler's failure instead of
                // throwing it, and only a non-null failure is reported.
                val onUndelivered = source as (Any?) -> Any?
                val coroutineContext = payload as CoroutineContext
                val failure = UndeliveredElements.callCatching(onUndelivered, context, null)
                if (failure != null) {
                    CoroutineExceptions.handle(coroutineContext, failure)
                }
            }
        }
    }
}

// Names kind 4 uses for members of the app's classes: the stream lookup result (PlaylistItem with its quality tags).
private val ScanResult.items: List<Any?> get() = tags
private val ScanResult.durationMillis: Long get() = duration
private val ScanEntry.target: String get() = primary
private val ScanEntry.extra: String get() = secondary
private val ScreenHost.controller get() = playlists
private val CatalogItem.index: Int get() = id
// Resets the song's download progress column (retryCount).
private fun ControllerImpl.update(id: Int, state: Int) = setPlayCountById(id, state)
private fun EventLogger.log(params: Bundle?, name: String) = logEvent(params, name)
