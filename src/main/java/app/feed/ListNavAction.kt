/*
 * Describes a navigation from the common list to the live album list by packing five constructor
 * values, plus one fixed field, into the argument bundle. equals, hashCode and toString cover the
 * same six fields, so actions with equal values compare and hash alike.
 */
package app.feed

import app.connectivity.PagingConfig
import android.os.Bundle
import androidx.navigation.NavDirections as NavArgs
import strings.StringDecoder
import com.work.media.tune.player.R

/**
 * Arguments of the action from the common list to the album list.
 * [PagingConfig] keys: album [title], browse id [subtitle], cover [url], saved album row [code]; [showDivider] shows covers.
 */
class ListNavAction(
    val showDivider: Boolean,
    val title: String,
    val subtitle: String,
    val url: String,
    val code: Int
) : NavArgs {

    /**
     * This is not a constructor parameter, so every instance holds the same value and it never
     * makes two instances differ.
     */
    val extra: String = ""

    override val actionId: Int = R.id.action_mix_navi_common_list_to_live_album_list

    /**
     * A new bundle is built on each read. Keys are filled as the code shows: subtitle goes under
     * the name key, url under the subtitle key, extra under the cover key and showDivider under
     * the liked key.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt(PagingConfig.KEY_SOURCE_TYPE, code)
        result.putString(PagingConfig.KEY_TITLE, title)
        result.putString(PagingConfig.KEY_NAME, subtitle)
        result.putString(PagingConfig.KEY_SUBTITLE, url)
        result.putString(PagingConfig.KEY_COVER_URL, extra)
        result.putBoolean(PagingConfig.KEY_LIKED, showDivider)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListNavAction) return false
        if (code != other.code) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (url != other.url) return false
        if (extra != other.extra) return false
        return showDivider == other.showDivider
    }

    /**
     * Fields are folded in equals order with factor 31. With code 1, showDivider true and every
     * string hashing to 0, the steps are 31, 961, 29791, 923521 and 28629151, giving 28629152.
     */
    override fun hashCode(): Int {
        val h1 = code * 31
        val h2 = (h1 + title.hashCode()) * 31
        val h3 = (h2 + subtitle.hashCode()) * 31
        val h4 = (h3 + url.hashCode()) * 31
        val h5 = (h4 + extra.hashCode()) * 31
        return h5 + (if (showDivider) 1 else 0)
    }

    override fun toString(): String {
        val sb = buildString {
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(code)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(title)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(subtitle)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(url)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(extra)
            append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(showDivider).append(')')
        }
        return sb
    }
}
