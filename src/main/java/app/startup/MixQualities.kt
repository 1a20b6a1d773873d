/*
 * Loads the mix quality strings from app resources into one shared list on the first read, and
 * returns that same list on later reads.
 */
package app.startup

import app.collections.CollectionUtils
import com.facebook.appevents.vD
import com.work.media.tune.player.R

object MixQualities {
    @JvmField
    val list = arrayListOf<String>()

    val mixQualities: ArrayList<String>
        get() {
            // The list reloads whenever it is empty, so clearing it causes a reload on the next
            // read.
            if (list.isEmpty()) {
                CollectionUtils.addAll(
                    list, vD.Hb7tS1aD().resources.getStringArray(R.array.mix_quality_list)
                )
            }
            return list
        }
}
