package album.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.work.media.tune.player.R
import strings.StringDecoder

/** To the search screen opened at its result tab [position] (a search tab's "more"). */
class AppConfig(val position: Int) : NavDirections {

    override val actionId: Int
        get() = R.id.action_mix_navi_live_to_search

    override val arguments: Bundle
        get() = Bundle().apply { putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position) }

    /**
     * Equality and hash go by position alone, since actionId is the same for every instance.
     */
    override fun equals(other: Any?): Boolean = other is AppConfig && other.position == position

    override fun hashCode(): Int = position
}
