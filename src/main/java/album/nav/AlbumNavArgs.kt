/*
 * Carries the arguments for moving from search to the live album list. actionId names the
 * navigation action, and arguments packs the six fields into a Bundle under PagingConfig keys.
 * equals, hashCode and toString all read those same six fields, so two instances with equal values
 * compare equal and hash alike.
 */
package album.nav

import app.connectivity.PagingConfig
import strings.StringDecoder

import navigation.NavArgs

import android.os.Bundle

import com.work.media.tune.player.R

/** Search → online album page ([PagingConfig] keys): album [name], owner browse id [category], album browse id [sourceId], [coverUrl], saved album row [page] (-1: none), [isLive] shows covers. */
class AlbumNavArgs(
    val isLive: Boolean,
    val name: String,
    val category: String,
    val sourceId: String,
    val coverUrl: String,
    val page: Int
) : NavArgs {

    override val actionId: Int
        get() = R.id.action_mix_navi_search_to_live_album_list

    /**
     * A fresh Bundle is built on each read. The receiving screen has to read each value under the
     * key used here, for example category under KEY_COVER_URL and page under KEY_SOURCE_TYPE.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString(PagingConfig.KEY_TITLE, name)
        putString(PagingConfig.KEY_COVER_URL, category)
        putString(PagingConfig.KEY_NAME, sourceId)
        putString(PagingConfig.KEY_SUBTITLE, coverUrl)
        putInt(PagingConfig.KEY_SOURCE_TYPE, page)
        putBoolean(PagingConfig.KEY_LIKED, isLive)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumNavArgs) return false
        return name == other.name &&
            category == other.category &&
            sourceId == other.sourceId &&
            coverUrl == other.coverUrl &&
            page == other.page &&
            isLive == other.isLive
    }

    /**
     * Folds the fields in the same order that equals compares them, multiplying by 31 each step,
     * and lets Int overflow wrap. page is added as is, so a page of -1 lowers the sum by one
     * before the next multiply.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + category.hashCode()
        result = result * 31 + sourceId.hashCode()
        result = result * 31 + coverUrl.hashCode()
        result = result * 31 + page
        // Booleans contribute 1 or 0
        result = result * 31 + (if (isLive) 1 else 0)
        return result
    }

    override fun toString() = StringBuilder()
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(name)
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(category)
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(sourceId)
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(coverUrl)
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(page)
        .append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(isLive)
        .append(')')
        .toString()
}
