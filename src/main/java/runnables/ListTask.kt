package runnables

import com.music.player.mega.page.fragment.home.scan.AddedSuccessBinding
import com.music.player.mega.page.fragment.home.scan.AddedSuccessFragment
import com.work.media.tune.player.R

/** Shows a list on its page (R8-merged lambda; [kind] 8, the only one the app has: the added-success page's count). */
class ListTask(@JvmField val kind: Int, @JvmField val list: List<*>, @JvmField val fragment: Any) : () -> Unit {
    /**
     * kind is not read here. The page count is the list size, e.g. 3 songs give 3.
     */
    override fun invoke() {
        // Throws ClassCastException if fragment is not an AddedSuccessFragment.
        val page = fragment as AddedSuccessFragment
        (page.requireBinding() as AddedSuccessBinding).countText.text = page.getString(R.string.local_added_count, list.size)
    }
}
