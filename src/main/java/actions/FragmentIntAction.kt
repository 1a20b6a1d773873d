package actions

import android.widget.Toast
import androidx.fragment.app.Fragment
import base.ActionCallback
import com.work.media.tune.player.R

/** The song list page's "added to favourites" step (kind 1): tells the user and leaves the picker. [id] is the song's row. */
class FragmentIntAction(private val fragment: Fragment, private val id: Int, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is detached, and the cast below throws if the
        // fragment is no ActionCallback.
        Toast.makeText(fragment.requireContext(), R.string.successfully_added, Toast.LENGTH_SHORT).show()
        (fragment as ActionCallback<*>).goBack()
    }
}
