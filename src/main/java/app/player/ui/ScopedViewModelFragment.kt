/*
 * Fragment base that fixes its primary native-ad placement to the scoped placement.
 */
package app.player.ui

import ads.AdPlacement
import androidx.viewbinding.ViewBinding

abstract class ScopedViewModelFragment<T : ViewBinding> : BaseMusicFragment<T>() {

    /**
     * Final, so subclasses cannot pick another placement.
     */
    final override fun getPrimaryAdPlacement(): AdPlacement {
        return AdPlacement.scoped.value
    }
}
