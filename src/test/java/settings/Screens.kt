package settings

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.robolectric.shadows.ShadowLooper

/** The page on screen. */
internal fun MainActivity.currentPage(): Fragment {
    val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** Runs the main looper until [done] holds (work on other threads posts back to it), at most [seconds]. */
internal fun settleUntil(seconds: Int = 10, done: () -> Boolean) {
    // The deadline is in milliseconds; [seconds] defaults to 10.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        // The check runs after each idle, so settleUntil { true } idles the looper exactly once.
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("the screen did not settle")
}
