/*
 * Totals the bytes of every file under the media folder, clears that folder and tries to delete
 * it, and pads the run to 2000 ms after the start time held in throttle. It then posts the total
 * from before the clear to clearedSize.
 */
package app.fragment.viewmodel

import android.os.SystemClock

import com.facebook.appevents.vD

import kotlin.jvm.internal.Ref

import java.io.File

import strings.StringDecoder

import coroutines.Delay

class CacheTrimmer(
    private val cacheManager: CacheManager,
    private val throttle: Ref.LongRef
) {
    suspend fun trim() {
        val cacheDir = File(vD.Hb7tS1aD().filesDir.path + "/media")
        val before = cacheDir.walk().filter { it.isFile }.sumOf { it.length() }
        CacheManager.clearDirectory(cacheDir)

        if (!cacheDir.isFile) {
            cacheDir.delete()
        }

        // throttle holds the start time; wait out whatever is left of 2000 ms since then
        val now = SystemClock.elapsedRealtime()
        throttle.element = now - throttle.element
        // For a start of 500 and a now of 1700, 1200 ms have elapsed, so the delay is 800 ms.
        // Afterwards throttle holds that delay, not the start time.
        throttle.element = if (throttle.element >= 2000L) 0L else 2000 - throttle.element
        if (throttle.element > 0) {
            Delay.delay(throttle.element)
        }

        cacheManager.clearedSize.post(before)
    }
}
