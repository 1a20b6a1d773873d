/*
 * Optionally scrolls the live list to the top, then finds where the first item's download button
 * sits on screen and asks MainActivity to show a guide there for that item. The waits come before
 * any view lookup: 100 ms, scroll, then 300 ms when smooth, otherwise only 300 ms.
 */
package app.live

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import async.Delay
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import app.model.ListItem

class LiveScrollSuspend(
    private val smooth: Boolean,
    private val fragment: LiveFragment
) {
    suspend fun run() {
        if (smooth) {
            Delay.delay(100L)
            LiveFragment.bindingOf(fragment).recyclerView.scrollToPosition(0)
            Delay.delay(300L)
        } else {
            Delay.delay(300L)
        }

        // A first entry that is not a ListItem, a missing second child, or a non-ViewGroup page
        // throws here. The empty catch ends the run silently.
        try {
            val adapter = fragment.pageAdapter
            val h = adapter.items.getOrNull(0)
            val item = h?.items?.getOrNull(0) as ListItem?
            if (item != null) {
                val page = fragment.binding.recyclerView.getChildAt(1)
                val rv: ViewGroup? = (page as ViewGroup).findViewById<RecyclerView>(R.id.grid_rv)
                val first = rv?.getChildAt(0)
                if (first is ViewGroup) {
                    // Position of the first item's download button, relative to the fragment's top
                    first.findViewById<View>(R.id.download)?.let { view ->
                        val loc = IntArray(2)
                        view.getLocationInWindow(loc)
                        // Converts the window y to fragment-relative: a window y of 640 with a top
                        // offset of 160 gives 480.
                        val y = loc[1] - LiveFragment.topOffset(fragment)
                        if (fragment.guideEnabled) {
                            (fragment.requireActivity() as MainActivity).showGuide(y, item)
                        }
                    }
                }
            }
        } catch (_: Exception) {}
    }
}
