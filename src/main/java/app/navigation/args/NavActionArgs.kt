package app.navigation.args

import android.os.Bundle
import com.work.media.tune.player.R
import navigation.NavArgs
import strings.StringDecoder

data class NavActionArgs private constructor(
    val index: Int,
    val title: String,
    val subtitle: String,
    val query: String,
    val extra: String,
    val favorite: Boolean
) : NavArgs {
    constructor(
        favorite: Boolean,
        title: String,
        subtitle: String,
        query: String,
        index: Int
    ) : this(index, title, subtitle, query, "", favorite)

    override val actionId: Int
        get() = R.id.action_mix_navi_favorite_video_to_live_album_list
    override val arguments: Bundle get() = Bundle().apply {
        putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), index)
        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subtitle)
        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), query)
        putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        putBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), favorite)
    }
}
