/*
 * Handles clicks on the "me" screen, picking one of three actions from type. Type 0 logs an
 * analytics event built from decoded strings and then navigates to the login destination. Type 1
 * selects the default album through the fragment's controller. Any other type signs the user out
 * through the fragment's session store.
 */
package app.ui.me

import albums.AlbumHolder
import android.os.Bundle
import android.view.View
import app.startup.AnalyticsTracker
import com.music.player.mega.page.fragment.user.MeFragment
import com.work.media.tune.player.R
import navigation.ControllerHolder
import strings.StringDecoder

class MeClickListener(fragment: MeFragment, val type: Int) : View.OnClickListener {
    val fragment: MeFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        when (type) {
            // The analytics event is logged before navigation, so it is recorded even if
            // navigation fails.
            0 -> {
                val marker = MeFragment.marker
                val action = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val params = Bundle()
                params.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                AnalyticsTracker.logEvent(params, action)
                ControllerHolder.controllerOf(fragment)
                        .navigate(R.id.action_mix_navi_user_to_ytb_login, null, null)
            }
            // The false argument and AlbumHolder.DEFAULT are passed through unchanged to the
            // controller.
            1 -> {
                val marker = MeFragment.marker
                fragment.controller().select(false, AlbumHolder.DEFAULT)
            }
            else -> {
                // Every type other than 0 and 1 falls through to sign-out.
                val marker = MeFragment.marker
                fragment.sessionStore.signOut()
            }
        }
    }
}
