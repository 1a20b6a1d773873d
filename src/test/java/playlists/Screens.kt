package playlists

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.appDatabase
import app.core.io
import app.core.song
import app.ui.dialog.MusicDetailBottomSheet
import com.music.player.mega.page.main.MainActivity
import com.music.player.mega.page.loading.LoadingActivity
import com.work.media.tune.player.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app started as the user starts it, on an emptied database holding [titles] as songs; their ids in order. */
internal fun startWithSongs(vararg titles: String): Pair<MainActivity, List<Int>> {
    val songs = appDatabase().songs()
    // The songs are inserted before the start, so the first screens already see them.
    val ids = io { titles.map { songs.insertSong(song(it)).toInt() } }
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
    // LoadingActivity hands over to MainActivity through the intent it starts, which is replayed
    // here.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
    settle { true }
    return main to ids
}

/** Runs the main looper until [done] holds (background database work posts back to it). */
internal fun settle(done: () -> Boolean) {
    // Gives up after 300 turns of at least 10 ms each, about 3 s plus the idle time.
    repeat(300) {
        ShadowLooper.idleMainLooper()
        // The check runs after each idle, so settle { true } idles the looper exactly once.
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("the screen did not settle")
}

/** The page on screen. */
internal fun MainActivity.page(): Fragment {
    val host = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** Taps the bottom navigation tab [id]. */
internal fun MainActivity.tab(id: Int) {
    findViewById<View>(id).performClick()
    settle { true }
}

/** The row at [position] of [list], laid out. */
internal fun row(list: RecyclerView, position: Int): View {
    // A RecyclerView creates no rows until it is measured and laid out. The 1080 by 1920 size lets
    // the first rows exist; a position off screen fails on the `!!`.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The song sheet on screen. */
internal fun Fragment.songSheet(): MusicDetailBottomSheet {
    settle { parentFragmentManager.fragments.any { it is MusicDetailBottomSheet } }
    // If several sheets are attached, the newest one is returned.
    return parentFragmentManager.fragments.filterIsInstance<MusicDetailBottomSheet>().last()
}
