/*
 * Fragment base that fixes its primary native-ad placement to the player placement.
 */
package app.player.ui

import ads.AdPlacement
import androidx.viewbinding.ViewBinding

abstract class PlayerScopedFragment<T : ViewBinding> : BaseMusicFragment<T>() {

    /**
     * Final, so subclasses cannot pick another placement.
     */
    final override fun getPrimaryAdPlacement(): AdPlacement {
        return AdPlacement.player.value
    }
}
