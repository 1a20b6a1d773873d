package online

import android.widget.ImageView
import app.live.LiveActionTask
import app.live.LiveFailed
import app.live.LiveLoaded
import app.model.ListItem
import app.model.TrackInfo
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.main.MainActivity
import org.robolectric.Shadows.shadowOf
import playlists.page
import settings.settleUntil
import playlists.startWithSongs

/** The app started as the user starts it, on the Live tab (its feed loaded or failed), against the stand-in web API. */
internal fun appOnLiveTab(): MainActivity {
    StandIn.use()
    // The language step is marked done before the app starts.
    ChooseLanguageArgs.markChosen()
    val main = startWithSongs().first
    // The feed's sync (a process-wide singleton) is let finish, so no test leaves one running.
    settleUntil(20) { (main.page() as? LiveFragment)?.liveViewModel()?.state?.value.let { it is LiveLoaded || it == LiveFailed } }
    return main
}

/** A card of the Live feed as the web API parser makes it: [id] its browse id, [type] its page type, [ownerId] its artist. */
internal fun liveCard(id: String, title: String, type: String, ownerId: String? = null) = ListItem(title, "").apply {
    setUrl(id)
    setLabel(type)
    // The artist id is held as a track's second field; without an owner, the card has no tracks.
    if (ownerId != null) tracks = arrayListOf(TrackInfo("", ownerId))
}

/** Clicks [card] on the Live tab (the feed's item click) and returns the page it opens. */
internal fun MainActivity.openLiveCard(card: ListItem): androidx.fragment.app.Fragment {
    val live = page() as LiveFragment
    // Runs the same action as the feed's item click, without needing the feed laid out.
    live.runAction(LiveActionTask(card, live, "", emptyList()))
    settleUntil(20) { page() !is LiveFragment }
    return page()
}

/** Clicks the card titled [title] in the Live feed as the user does, once the feed shows it; returns the page it opens. */
internal fun MainActivity.clickFeedCard(title: String): androidx.fragment.app.Fragment {
    val feed = (page() as LiveFragment).binding.recyclerView
    var card: android.view.View? = null
    settleUntil(20) {
        // Laid out 20000 px tall so every section has views to search, and laid out again on each
        // pass while the feed loads.
        feed.measure(exactly(1080), exactly(20000))
        feed.layout(0, 0, 1080, 20000)
        card = findShown(feed, title)
        card != null
    }
    var clickable = card!!
    // The matching text view may not take clicks itself, so its nearest ancestor with a listener
    // is clicked.
    while (!clickable.hasOnClickListeners()) clickable = clickable.parent as android.view.View
    clickable.performClick()
    settleUntil(20) { page() !is LiveFragment }
    return page()
}

internal fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

/**
 * Depth first. Returns the first TextView whose text equals [text], whether shown or not.
 */
private fun findShown(view: android.view.View, text: String): android.view.View? = when (view) {
    is android.widget.TextView -> view.takeIf { it.text.toString() == text }
    is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), text) }
    else -> null
}

/** The resource [view] shows (0: none). */
internal fun shownIcon(view: ImageView): Int = view.drawable?.let { shadowOf(it).createdFromResId } ?: 0

