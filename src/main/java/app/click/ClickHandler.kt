/*
 * Turns a click into the action picked by the type given at construction, so one listener class
 * serves several buttons; types 0 and 1 send two different PlayerUtils broadcast intents.
 */
package app.click

import android.view.View
import com.facebook.appevents.vD
import app.cast.CastHelper
import util.PlayerUtils
import com.music.player.mega.page.fragment.player.PlayerFragment

class ClickHandler(val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                vD.Hb7tS1aD().sendBroadcast(PlayerUtils.coreBroadcastIntent2)
            }

            1 -> {
                vD.Hb7tS1aD().sendBroadcast(PlayerUtils.coreBroadcastIntent3)
            }

            2 -> {
                // only touches the helper; this type has no action
                CastHelper.Companion
            }

            else -> {
                // Any type other than 0, 1 and 2 starts casting with the clicked view's context.
                PlayerFragment.mode
                CastHelper.cast(v.context)
            }
        }
    }
}
