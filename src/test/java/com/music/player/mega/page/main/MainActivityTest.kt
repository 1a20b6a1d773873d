/*
 * Follows the launcher path: the launch intent opens LoadingActivity, which starts MainActivity
 * and finishes, and MainActivity lands on the live page. The web API is unreachable, so the test
 * then waits for the home page to leave its loading view and show its tab view.
 */
package com.music.player.mega.page.main

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.fragment.live.LiveFragment
import com.music.player.mega.page.loading.LoadingActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theLauncherOpensTheMainScreenOnItsHomePage() {
        val app = RuntimeEnvironment.getApplication()
        // Without this mark, the loading screen would route to the language choice instead of
        // MainActivity.
        ChooseLanguageArgs.markChosen() // a later start: the first one asks for the language (settings/LanguageTest)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoadingActivity::class.java.name, launch.component!!.className)

        val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
        val next = shadowOf(loading).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(loading.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs the navigation and fragment work posted during setup before the destination is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.mix_navi_live, main.dispatcher().currentDestination!!.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The cast fails if the NavHostFragment's first child is anything other than LiveFragment.
        val home = host.childFragmentManager.fragments[0] as LiveFragment
        assertEquals(R.id.mix_navi_live, MainActivity.bindingOf(main).bottomNavigation.selectedItemId)
        // The web API cannot be reached (no stand-in here): the page goes from loading to its error view, which offers a retry
        settings.settleUntil { home.binding.tabBinding.root.visibility == View.VISIBLE }
        // Both visibilities are checked once the wait ends, so a page that shows the tab view
        // while still showing its loading view fails here.
        assertEquals(View.VISIBLE, home.binding.tabBinding.root.visibility)
        assertEquals(View.GONE, home.binding.loadingBinding.root.visibility)
    }
}
