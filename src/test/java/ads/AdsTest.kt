package ads

import android.widget.TextView
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.StandInFullScreenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.music.player.mega.advertise.view.NativeAdView
import com.music.player.mega.page.fragment.language.ChooseLanguageArgs
import com.music.player.mega.page.fragment.language.ChooseLanguageFragment
import com.music.player.mega.page.loading.LoadingActivity
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The ads as a user meets them: the app-open ad at start, a page's native ad, the rewarded ad before a download. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun clear() {
        StandInFullScreenAd.requestedUnits.clear()
        Adjust.adRevenues.clear()
        // Robolectric keeps the app's singletons from test to test (not the main looper's tasks): empty caches
        with(RewardedAdCache) { listOf(native, interstitial, rewarded, fullPage, current) }.forEach {
            synchronized(it.ads) { it.ads.clear() }
            // Resetting these means no pending load or waiting callback from an earlier test
            // carries over.
            it.loading = 0
            it.onLoaded = null
        }
    }

    /**
     * Starts as the launcher would: LoadingActivity, then MainActivity built from the very intent
     * it started. Both are returned.
     */
    private fun start(): Pair<LoadingActivity, MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        ChooseLanguageArgs.markChosen() // a later start: the first one opens the language page and its own ads
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
        val next = shadowOf(loading).nextStartedActivity
        // Fails early if the loading screen started anything but the main screen.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Lets the main screen's posted work run before the checks.
        ShadowLooper.idleMainLooper()
        return loading to main
    }

    @Test
    fun theAppOpenAdIsShownAndDismissedBeforeTheMainScreen() {
        val (loading, _) = start()
        // The app-open unit of the default config was loaded and shown (its paid event reached Adjust) ...
        assertEquals("ca-app-pub-3940256099942544/9257395921", StandInFullScreenAd.requestedUnits.first())
        assertEquals("admob_sdk", Adjust.adRevenues.single().source)
        assertEquals(0.0025, Adjust.adRevenues.single().revenue!!, 1e-9)
        // ... and dismissing it opened the main screen
        assertTrue(loading.isFinishing)
    }

    @Test
    fun aPageWithANativeAdViewShowsTheAd() {
        val (_, main) = start()
        // Argument false makes this page a normal page, not the first start's step, so only its
        // native ad is involved.
        val page = ChooseLanguageFragment().apply { arguments = ChooseLanguageArgs(false).toBundle() }
        // Added directly into the activity's content, outside navigation. commitNow makes its
        // views exist before the looper idles.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()

        val adView = page.provideNativeAdView() as NativeAdView
        assertEquals("ca-app-pub-3940256099942544/2247696110", adView.nativeAd!!.adUnitId)
        assertEquals("Ad", adView.findViewById<TextView>(R.id.title_text).text)
        assertEquals("Open", adView.findViewById<TextView>(R.id.button).text)
    }

    @Test
    fun theFirstStartsNextStepShowsTheFullScreenAdItPreloaded() {
        val (_, main) = start()
        // The language page as the first start's step: it preloads the next step's interstitial
        val page = ChooseLanguageFragment().apply { arguments = ChooseLanguageArgs(true).toBundle() }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ShadowLooper.idleMainLooper()
        assertTrue("ca-app-pub-3940256099942544/1033173712" in StandInFullScreenAd.requestedUnits)
        // The page is removed and the revenues cleared, so the count below holds only the next
        // step's showing.
        main.supportFragmentManager.beginTransaction().remove(page).commitNow()
        Adjust.adRevenues.clear()

        main.dispatcher().navigate(R.id.action_mix_navi_scan_select)
        ShadowLooper.idleMainLooper()
        // The scan-folder page (the next step) showed it: its paid event
        assertEquals(1, Adjust.adRevenues.size)
    }

    @Test
    fun theRewardedAdRunsTheDownloadWhenItCloses() {
        val (_, main) = start()
        Adjust.adRevenues.clear()
        var downloaded = false
        // The block stands for the download. It must have run once the rewarded ad closed and the
        // looper idled.
        main.runChecked(true) { downloaded = true }
        ShadowLooper.idleMainLooper()

        assertTrue(downloaded)
        assertTrue("ca-app-pub-3940256099942544/5224354917" in StandInFullScreenAd.requestedUnits)
        // The paid event of the rewarded ad: Firebase (value in currency units), Adjust
        val revenue = FirebaseAnalytics.getInstance(main).events.mapNotNull { it.second }.last { b -> b.keySet().any { b.get(it) is Double } }
        assertEquals(0.0025, revenue.keySet().map { revenue.get(it) }.filterIsInstance<Double>().single(), 1e-9)
        assertEquals(0.0025, Adjust.adRevenues.single().revenue!!, 1e-9)
    }
}
