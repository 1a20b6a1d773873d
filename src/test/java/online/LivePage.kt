package online

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import settings.currentPage
import settings.settleUntil

/** Opens the main screen on its home (Live) page, with the app pointed at the stand-in unless [standIn] is false. */
internal fun openLive(standIn: Boolean = true): LiveFragment {
    if (standIn) StandIn.use()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settleUntil { true }
    return main.currentPage() as LiveFragment
}

/** Runs the main looper for [millis] (to let work that should not happen show itself). */
internal fun settleFor(millis: Long) {
    // Wall time, not the looper's clock; the main looper runs every 20 ms until it is up.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The feed's section titles as the page holds them, in order. */
internal val LiveFragment.shelves: List<String>
    get() = liveAdapter.items.map { it.subtitle }

/** The texts shown inside [view]. */
internal fun shownTexts(view: View): List<String> = when {
    // A hidden view and everything inside it are left out.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
