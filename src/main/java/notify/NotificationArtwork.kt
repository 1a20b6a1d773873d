package notify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.work.media.tune.player.R

/** The pictures of the player notification: the cover [image], an optional [foreground] over it, the background [color]. */
class NotificationArtwork(val image: Bitmap?, val foreground: Bitmap?, val color: Int) {

    companion object {
        /** For a song without a cover: the app's music placeholder on a dark background. */
        @JvmStatic
        fun createDefault(context: Context): NotificationArtwork =
            NotificationArtwork(BitmapFactory.decodeResource(context.resources, R.mipmap.holder_music), null, Color.DKGRAY)

        /** The cover and, as background, its average colour darkened. */
        @JvmStatic
        fun fromCover(cover: Bitmap): NotificationArtwork {
            // Scaling to 1×1 with filtering averages the whole cover into a single pixel.
            val average = Bitmap.createScaledBitmap(cover, 1, 1, true).getPixel(0, 0)
            val hsv = FloatArray(3)
            Color.colorToHSV(average, hsv)
            // Value times 0.6 darkens the colour and keeps hue and saturation: V 1.0 becomes 0.6,
            // V 0.5 becomes 0.3.
            hsv[2] = hsv[2] * 0.6f
            return NotificationArtwork(cover, null, Color.HSVToColor(hsv))
        }
    }
}
