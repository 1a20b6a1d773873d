// Points R8's name for Material's color utilities at the real ColorUtils (library code in app.search.listeners.CommonUtils, which no path of the app reaches).
package app.color

import com.google.android.material.color.utilities.ColorUtils

object ColorConversions {
    @JvmStatic
    fun argbFromXyz(x: Float, y: Float, z: Float): Int = ColorUtils.argbFromXyz(x.toDouble(), y.toDouble(), z.toDouble())
}
