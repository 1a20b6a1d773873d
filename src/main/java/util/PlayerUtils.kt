@file:JvmName("PlayerUtils")

package util

import ScopeHolder.ApplicationComponent
import strings.StringDecoder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import com.bumptech.glide.z
import com.facebook.appevents.vD
import com.music.player.mega.receiver.CoreBroadcast
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import album.AlbumHolder
import continuation.NativeContinuation

// FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
@JvmField
val pendingIntentFlags: Int = 201326592

// FLAG_IMMUTABLE on Android 12+, FLAG_UPDATE_CURRENT before
@JvmField
val pendingIntentFlagsCompat: Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 67108864 else 134217728

@JvmField
val coreBroadcastIntent1: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

@JvmField
val coreBroadcastIntent2: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

@JvmField
val coreBroadcastIntent3: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

@JvmField
val coreBroadcastIntent4: Intent = Intent(vD.Hb7tS1aD(), CoreBroadcast::class.java).apply {
    action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

@JvmField
val lazyContinuationHolder: ApplicationComponent = z.IV83ugS(AlbumHolder.continuationInitializer)

@JvmField
val lazyGlideHolder: ApplicationComponent = z.IV83ugS(AlbumHolder.glideHolderInitializer)

val continuation: NativeContinuation
    get() = lazyContinuationHolder.getValue() as NativeContinuation

fun layoutInflater(context: Context): LayoutInflater =
    context.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as LayoutInflater

fun formatDuration(duration: Long): String {
    val t: Long = duration / 1000
    val seconds: Long = t % 60
    val minutes: Long = t / 60
    return if (t < 3600) {
        String.format(
            Locale.ENGLISH,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            minutes,
            seconds
        )
    } else {
        val hours: Long = t / 3600
        String.format(
            Locale.ENGLISH,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            hours,
            (t % 3600) / 60,
            (t % 3600) % 60
        )
    }
}

fun formatDecimal(value: Double): String {
    val decimalFormat = DecimalFormat(
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    )
    return decimalFormat.format(value)
}
