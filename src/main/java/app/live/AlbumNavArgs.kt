package app.live

import SyajbYo.AUgCqH6
import android.os.Bundle
import app.navigation.NavArgs
import com.work.media.tune.player.R

class AlbumNavArgs(
    @JvmField val selected: String,
    @JvmField val subtitle: String,
    @JvmField val url: String,
    @JvmField val imageUrl: String,
    @JvmField val position: Int
) : NavArgs {
    override val actionId: Int get() = R.id.action_mix_navi_live_to_live_album_list

    @JvmField val enabled = true

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), selected)
        bundle.putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), subtitle)
        bundle.putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), url)
        bundle.putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), imageUrl)
        bundle.putBoolean(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), enabled)
        bundle.putInt(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), position)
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
