// Stands in for the ad SDK's dp-to-pixel converter named by library-only app/ui/scale/DimensionTable.
package app.ui.scale

import android.content.Context

class DpConverter(context: Context) {
    private val density = context.resources.displayMetrics.density

    fun toPx(dp: Int): Int = toPx(dp.toFloat())

    fun toPx(dp: Float): Int = (dp * density + 0.5f).toInt()
}
