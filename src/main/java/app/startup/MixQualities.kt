package app.startup

import java.util.Collections as CollectionUtils
import com.music.player.mega.Mega
import com.work.media.tune.player.R

object MixQualities {
    @JvmField
    val list = arrayListOf<String>()

    val mixQualities: ArrayList<String>
        get() {
            if (list.isEmpty()) {
                CollectionUtils.addAll(
                    list, *Mega.instance.resources.getStringArray(R.array.mix_quality_list)
                )
            }
            return list
        }
}
