/*
 * Packs five values for the navigation action to the live album list into a Bundle, along with a
 * flag that is always true. A fresh Bundle is built each time `arguments` is read. `equals` and
 * `hashCode` cover all six values, so two instances built from the same inputs compare equal.
 * `toString` joins the values with label strings produced at runtime.
 */
package app.live

import app.connectivity.PagingConfig
import SyajbYo.AUgCqH6
import android.os.Bundle
import app.navigation.NavArgs
import com.work.media.tune.player.R

/** Live → online album page ([PagingConfig] keys): browse id [selected], name [subtitle], cover [url], owner browse id [imageUrl], saved album row [position] (-1: none). */
class AlbumNavArgs(
    @JvmField val selected: String,
    @JvmField val subtitle: String,
    @JvmField val url: String,
    @JvmField val imageUrl: String,
    @JvmField val position: Int
) : NavArgs {
    override val actionId: Int get() = R.id.action_mix_navi_live_to_live_album_list

    /**
     * This is always true, so although `equals` and `hashCode` include it, it never tells two
     * instances apart.
     */
    @JvmField val enabled = true

    /**
     * The values go under keys whose names differ from the property names: selected under
     * KEY_NAME, subtitle under KEY_TITLE, url under KEY_SUBTITLE, imageUrl under KEY_COVER_URL and
     * position under KEY_SOURCE_TYPE. The receiving page must read these same keys.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString(PagingConfig.KEY_NAME, selected)
        bundle.putString(PagingConfig.KEY_TITLE, subtitle)
        bundle.putString(PagingConfig.KEY_SUBTITLE, url)
        bundle.putString(PagingConfig.KEY_COVER_URL, imageUrl)
        bundle.putBoolean(PagingConfig.KEY_LIKED, enabled)
        bundle.putInt(PagingConfig.KEY_SOURCE_TYPE, position)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumNavArgs) return false
        if (selected != other.selected) return false
        if (subtitle != other.subtitle) return false
        if (url != other.url) return false
        if (imageUrl != other.imageUrl) return false
        if (enabled != other.enabled) return false
        if (position != other.position) return false
        return true
    }

    /**
     * This combines the fields with the usual 31 multiplier, and true counts as 1. A position of
     * -1 lowers the final sum by one, and any overflow wraps under Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$selected" +
            "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$subtitle" +
            "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$url" +
            "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$imageUrl" +
            "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$enabled" +
            "${AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())}$position)"
    }

}
