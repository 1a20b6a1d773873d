package songlists

import android.widget.Toast
import androidx.fragment.app.Fragment
import base.ActionCallback
import com.work.media.tune.player.R

/** The song list page's answer when the song was already a favourite (true) or was not found (false). */
class FragmentResultCallback(private val fragment: Fragment, private val kind: Int) : (Boolean) -> Unit {
    /**
     * The fragment must be an ActionCallback, or the cast on the true branch throws
     * ClassCastException. On false only the failure tip shows and the page stays.
     */
    override fun invoke(found: Boolean) {
        if (found) {
            Toast.makeText(fragment.requireContext(), R.string.successfully_added, Toast.LENGTH_SHORT).show()
            (fragment as ActionCallback<*>).goBack()
        } else {
            Toast.makeText(fragment.requireContext(), R.string.mix_to_add_time_fail_tips, Toast.LENGTH_SHORT).show()
        }
    }
}
