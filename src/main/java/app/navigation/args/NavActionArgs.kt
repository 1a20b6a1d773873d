/*
 * Holds the values for the navigation action to the live album list and packs them into a Bundle
 * under PagingConfig keys when the action is performed.
 */
package app.navigation.args

import android.os.Bundle
import app.connectivity.PagingConfig
import com.work.media.tune.player.R
import navigation.NavArgs
import strings.StringDecoder

/** A saved album or playlist row → online album page ([PagingConfig] keys): its [title], browse id [subtitle], cover [query], saved row [index]. */
data class NavActionArgs private constructor(
    val index: Int,
    val title: String,
    val subtitle: String,
    val query: String,
    val extra: String,
    val favorite: Boolean
) : NavArgs {
    /**
     * The only constructor callable outside the class. It takes favorite first and index last, and
     * always leaves extra blank.
     */
    constructor(
        favorite: Boolean,
        title: String,
        subtitle: String,
        query: String,
        index: Int
    ) : this(index, title, subtitle, query, "", favorite)

    override val actionId: Int
        get() = R.id.action_mix_navi_favorite_video_to_live_album_list
    /**
     * Keys do not follow field names one to one: index goes under KEY_SOURCE_TYPE, subtitle under
     * KEY_NAME, query under KEY_SUBTITLE and extra under KEY_COVER_URL. A new Bundle is built on
     * every read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putInt(PagingConfig.KEY_SOURCE_TYPE, index)
        putString(PagingConfig.KEY_TITLE, title)
        putString(PagingConfig.KEY_NAME, subtitle)
        putString(PagingConfig.KEY_SUBTITLE, query)
        putString(PagingConfig.KEY_COVER_URL, extra)
        putBoolean(PagingConfig.KEY_LIKED, favorite)
    }
}
