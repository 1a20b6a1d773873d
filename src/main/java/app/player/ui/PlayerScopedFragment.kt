package app.player.ui

import ads.AdPlacement
import androidx.viewbinding.ViewBinding
import common.ActionCallback

abstract class PlayerScopedFragment<T : ViewBinding> : ActionCallback<T>() {

    final override fun provideViewModel(): AdPlacement {
        return AdPlacement.player.value
    }
}
