// Stand-in for unidentified library internals (named only by the library copy ads/bridge/DispatchTask):
package loading

import android.content.Context
import app.ui.scale.ScaleBatch
import app.ui.scale.ScaleEntry

class ItemLoader {
    companion object {
        @JvmStatic
        fun loadItem(entry: ScaleEntry?, map: Map<Any?, Any?>?, batch: ScaleBatch?, context: Context?) {
        }
    }
}
