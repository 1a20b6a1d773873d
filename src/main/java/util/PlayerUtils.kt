/*
 * Shared helpers for the player: four broadcast intents aimed at CoreBroadcast, each carrying one
 * action, two lazily built Glide option sets, an inflater lookup and English-locale duration and
 * decimal formatting. The intents are built once, when the object is first loaded, and their first
 * argument comes from that single call. Each option set is built on its first read; the cover
 * getters share one instance and continuation reads the plain one.
 */
package util

import kotlin.Lazy as ApplicationComponent
import com.facebook.appevents.vD
import strings.StringDecoder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.work.media.tune.player.R
import com.music.player.mega.receiver.CoreBroadcast
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.bumptech.glide.request.RequestOptions as NativeContinuation

/** Intents, Glide options and formats shared by the player, the notification and the lists. */
object PlayerUtils {

// FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
@JvmField
val pendingIntentFlags: Int = 201326592

// FLAG_IMMUTABLE on Android 12+, FLAG_UPDATE_CURRENT before
@JvmField
val pendingIntentFlagsCompat: Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 67108864 else 134217728

/**
 * Each intent is one shared instance, so extras or flags added by one caller are seen by every
 * other caller.
 */
@JvmField
val coreBroadcastIntent1: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = "com.music.player.mega.PREVIOUS"
}

@JvmField
val coreBroadcastIntent2: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = "com.music.player.mega.NEXT"
}

@JvmField
val coreBroadcastIntent3: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = "com.music.player.mega.PLAY_PAUSE"
}

@JvmField
val coreBroadcastIntent4: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = "com.music.player.mega.FAVORITE"
}

/**
 * Center crop only, with no placeholder or error image, exposed through continuation.
 */
@JvmField
val lazyContinuationHolder: ApplicationComponent<NativeContinuation> = lazy { NativeContinuation().transform(CenterCrop()) }

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads still build a single instance.
 */
@JvmField
val lazyGlideHolder: ApplicationComponent<NativeContinuation> =
        lazy { NativeContinuation().transform(CenterCrop()).placeholder(R.mipmap.holder_music).error(R.mipmap.holder_music) }

/** The cover options of the mini player and the lists: center-cropped, the music placeholder while loading and on error. */
@JvmStatic
fun getLazyOptions(): NativeContinuation = lazyGlideHolder.value

/** Same as [getLazyOptions], as the song list page names it. */
@JvmStatic
fun coverOptions(): NativeContinuation = lazyGlideHolder.value

val continuation: NativeContinuation
    get() = lazyContinuationHolder.value

@JvmStatic
fun layoutInflater(context: Context): LayoutInflater =
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/** The same as [formatDuration], as the player page names it. */
@JvmStatic
fun formatTime(duration: Long): String = formatDuration(duration)

/**
 * The input is in milliseconds and is truncated to whole seconds. For example, 75500 gives t = 75
 * and "01:15".
 */
@JvmStatic
fun formatDuration(duration: Long): String {
    val t: Long = duration / 1000
    val seconds: Long = t % 60
    val minutes: Long = t / 60
    // Below one hour only minutes and seconds are shown. For example, 3725000 ms gives t = 3725,
    // which prints as "01:02:05".
    return if (t < 3600) {
        String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            minutes,
            seconds
        )
    } else {
        val hours: Long = t / 3600
        String.format(
            Locale.ENGLISH,
            "%02d:%02d:%02d",
            hours,
            (t % 3600) / 60,
            (t % 3600) % 60
        )
    }
}

/**
 * The pattern always prints two decimals with a dot separator, whatever the device locale, so 2.0
 * gives "2.00".
 */
@JvmStatic
fun formatDecimal(value: Double): String {
    val decimalFormat = DecimalFormat(
        "0.00",
        DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    )
    return decimalFormat.format(value)
}
}
