package app.fragment.viewmodel

import android.os.SystemClock

import com.music.player.mega.Mega

import kotlin.jvm.internal.Ref

import java.io.File

import strings.StringDecoder

import kotlinx.coroutines.delay

class CacheTrimmer(
    private val cacheManager: CacheManager,
    private val throttle: Ref.LongRef
) {
    suspend fun trim() {
        val cacheDir = File(Mega.instance.filesDir.path + "/media")
        val before = cacheDir.walk().filter { it.isFile }.sumOf { it.length() }
        CacheManager.clearDirectory(cacheDir)

        if (!cacheDir.isFile) {
            cacheDir.delete()
        }

        // throttle holds the start time; wait out whatever is left of 2000 ms since then
        val now = SystemClock.elapsedRealtime()
        throttle.element = now - throttle.element
        throttle.element = if (throttle.element >= 2000L) 0L else 2000 - throttle.element
        if (throttle.element > 0) {
            delay(throttle.element)
        }

        cacheManager.clearedSize.post(before)
    }
}
