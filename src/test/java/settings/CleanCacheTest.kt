/*
 * Fills filesDir/media with two files, one of them nested, and opens the clean-cache page. It
 * checks that the page first shows the cleaning state, then the freed size with the media
 * directory empty. Finally it checks that the page's button leads to the live page.
 */
package settings

import android.view.View
import app.ui.binding.NativeAdCardBinding
import com.music.player.mega.page.fragment.clean.CleanCacheFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CleanCacheTest {

    /**
     * Sums the length of every file under the directory, walking subdirectories too.
     */
    private fun File.size(): Long = walk().filter { it.isFile }.sumOf { it.length() }

    @Test
    fun cleaningEmptiesTheCacheAndShowsTheFreedSize() {
        val app = RuntimeEnvironment.getApplication()
        val cache = File(app.filesDir, "media").apply { mkdirs() }
        // 3 × 1024 × 1024 = 3,145,728 bytes, plus the 1,000 below, gives 3,146,728 bytes. Divided
        // by 1,048,576 that is about 3.001, shown as 3.00MB.
        File(cache, "stream.part").writeBytes(ByteArray(3 * 1024 * 1024))
        File(cache, "art").apply { mkdirs() }.resolve("cover").writeBytes(ByteArray(1000))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { true }

        main.dispatcher().navigate(R.id.mix_navi_clean_cache)
        settleUntil { true }
        val page = main.currentPage() as CleanCacheFragment
        val binding = page.requireBinding() as NativeAdCardBinding
        assertEquals("Cleaning…", binding.titleView.text.toString())
        assertEquals(View.INVISIBLE, binding.iconView.visibility)

        // iconView turns visible only when cleaning ends, so the test waits for that.
        settleUntil { binding.iconView.visibility == View.VISIBLE }
        assertEquals(0L, cache.size())
        assertEquals("Deleted", binding.titleView.text.toString())
        assertEquals("3.00MB", binding.descriptionView.text.toString())
        // Only the contents are deleted; the files directory itself stays.
        assertTrue(app.filesDir.exists())

        binding.contentLayout.performClick()
        settleUntil { true }
        assertEquals(R.id.mix_navi_live, main.dispatcher().currentDestination!!.id)
    }
}
