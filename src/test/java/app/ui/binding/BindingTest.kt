/*
 * Inflates two real layouts and binds them. FragmentAccountBinding must map its root and user name
 * view. ErrorStateBinding, given a layout lacking its retry view, must throw a
 * NullPointerException whose message ends with that view's id name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindsTheViewsOfAnInflatedLayout() {
        // With attachToRoot false, the FrameLayout only supplies layout params, so the inflated
        // view itself is the root.
        val root = inflater.inflate(R.layout.item_ytb_login_layout, FrameLayout(inflater.context), false)
        val binding = FragmentAccountBinding.bind(root)
        assertSame(root, binding.root)
        assertSame(root.findViewById(R.id.user_name), binding.userNameText)
    }

    @Test
    fun bindingAMissingViewNamesIt() {
        val root = inflater.inflate(R.layout.layout_loading, FrameLayout(inflater.context), false)
        val error = runCatching { ErrorStateBinding.bind(root) }.exceptionOrNull()
        assertEquals(NullPointerException::class.java, error?.javaClass)
        // Only the message's end is checked, since the full resource name begins with the package.
        assertTrue(error!!.message!!.endsWith("id/retry"))
    }
}
