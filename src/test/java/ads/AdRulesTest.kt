/*
 * Exercises RewardedAdCache and AdManager on a slot named test_slot, configured by Base64 JSON set
 * as a Remote Config default under ad_slots. StandInFullScreenAd records each requested unit id
 * and fails those in failingUnits, so tests read the waterfall order from requestedUnits. The
 * After step clears failures, cancels any retry job and empties the defaults so the next test
 * starts from the same configuration.
 */
package ads

import android.util.Base64
import app.AppComponents
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.StandInFullScreenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The loader's rules on a slot configured through Remote Config: waterfall, fallback, retry, expiry. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own slot cache.
     */
    private val slot = RewardedAdCache("test_slot").also { it.adType = RewardedAdCache.TYPE_INTERSTITIAL }

    @Before
    fun configure() {
        // Units are listed out of priority order (1, 9, 5) so the tests can show they are asked
        // highest first. count is 1.
        val json = """{"test_slot":{"count":1,"units":[{"id":"low","priority":1},{"id":"high","priority":9},{"id":"mid","priority":5}]}}"""
        // NO_WRAP keeps the encoded config on a single line.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_slots" to Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)))
        StandInFullScreenAd.requestedUnits.clear()
    }

    @After
    fun reset() {
        StandInFullScreenAd.failingUnits.clear()
        slot.loadJob?.cancel()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * Asks for an ad, then idles the main looper up to 100 times until the callback has run. The
     * result is null when no unit filled.
     */
    private fun load(): CachedAd? {
        var result: CachedAd? = null
        var done = false
        AdManager.loadFromCache(slot) { result = it; done = true }
        repeat(100) { if (!done) ShadowLooper.idleMainLooper() }
        assert(done)
        return result
    }

    @Test
    fun theWaterfallAsksTheUnitsByPriority() {
        // With every unit failing, they are still asked in priority order 9, 5, 1, and the answer
        // is null.
        StandInFullScreenAd.failingUnits += listOf("high", "mid", "low")
        assertNull(load())
        assertEquals(listOf("high", "mid", "low"), StandInFullScreenAd.requestedUnits)
    }

    @Test
    fun aFailedUnitFallsBackToTheNext() {
        StandInFullScreenAd.failingUnits += "high"
        // high (9) fails, so mid (5) fills. low is never asked because the waterfall stops at the
        // first fill.
        val ad = load()!!
        assertEquals(5, ad.priority)
        assertEquals(listOf("high", "mid"), StandInFullScreenAd.requestedUnits)
    }

    @Test
    fun aRequestThatStartsItsOwnLoadLeavesNoEarlierCallerUnanswered() {
        // Here count is 2 with a single unit.
        val json = """{"test_slot":{"count":2,"units":[{"id":"high","priority":9}]}}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_slots" to Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)))
        val answers = mutableMapOf<String, CachedAd?>()
        AdManager.loadFromCache(slot) { answers["first"] = it }
        // Both calls are made before the looper runs. Both callbacks must be invoked, and the
        // second must receive an ad.
        AdManager.loadFromCache(slot) { answers["second"] = it }
        repeat(100) { if (answers.size < 2) ShadowLooper.idleMainLooper() }
        assertEquals(setOf("first", "second"), answers.keys)
        assertNotNull(answers["second"])
    }

    @Test
    fun anEmptyWaterfallIsRetriedLater() {
        StandInFullScreenAd.failingUnits += listOf("high", "mid", "low")
        assertNull(load())
        // One empty waterfall raises retryCount to 1 and leaves a scheduled loadJob.
        assertEquals(1, slot.retryCount)
        assertNotNull(slot.loadJob)

        // The units fill again: the retry (after 2 s) loads the ad and resets the count
        StandInFullScreenAd.failingUnits.clear()
        // Each round idles the main looper and sleeps 10 ms, giving at most about 5 s of waiting
        // for the 2 s retry.
        repeat(500) {
            if (slot.takeCachedAd() == null) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
        // The retried waterfall fills from the priority-9 unit, and that success puts retryCount
        // back to 0.
        assertEquals(9, slot.takeCachedAd()!!.priority)
        assertEquals(0, slot.retryCount)
    }

    @Test
    fun theRevenueGoesToFacebookOnceItReachesTheThreshold() {
        // Threshold in thousandths of the currency: 0.004 USD, i.e. the second paid event of 0.0025
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_revenue_threshold" to 4))
        AppEventsLogger.events.clear()
        val paid = AdValue(StandInFullScreenAd.PAID_VALUE_MICROS, "USD")
        val scene = AdPlacement.rewardedPlacement.value
        // First paid event of 0.0025: below 0.004, so nothing is logged.
        CachedAd.trackPaidRevenue(scene, paid, null)
        assertEquals(0, AppEventsLogger.events.size)
        CachedAd.trackPaidRevenue(scene, paid, null)
        // The second event brings the running total to 0.005, past the threshold. Each logged
        // entry carries 0.005.
        assertEquals(listOf(0.005, 0.005), AppEventsLogger.events.map { it.valueToSum })
        CachedAd.trackPaidRevenue(scene, paid, null)
        // A third event adds no log entry. That fits a total that starts again after being
        // reported, since 0.0025 alone is below 0.004.
        assertEquals(2, AppEventsLogger.events.size)
    }

    @Test
    fun aPremiumUserIsShownNoAd() {
        // With the premium flag set, requestAd must answer null within the call itself, with no
        // looper idling and no unit requested.
        AppComponents.prefs().prefs.encode("premium", true)
        var asked = false
        var got: CachedAd? = null
        AdManager.requestAd(AdPlacement.rewardedPlacement.value) { asked = true; got = it }
        assertEquals(true, asked)
        assertNull(got)
        assertEquals(emptyList<String>(), StandInFullScreenAd.requestedUnits)
    }

    @Test
    fun aCachedAdExpiresAfterAnHour() {
        val ad = load()!!
        assertNotNull(slot.takeCachedAd())
        // Loaded 61 minutes ago (the app's code reads the wall clock, which the test cannot move)
        CachedAd::class.java.getDeclaredField("loadTime").apply { isAccessible = true }
            .setLong(ad, System.currentTimeMillis() - Duration.ofMinutes(61).toMillis())
        // An ad older than an hour makes takeCachedAd return null and also drops it from ads.
        assertNull(slot.takeCachedAd())
        assertEquals(0, slot.ads.size)
    }
}
