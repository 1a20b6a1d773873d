package com.bumptech.glide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** R8's merged statics as the album pages call them: `jFYrpH(viewModel)` is the view model's [viewModelScope]. */
object ry8a {
    /**
     * This scope is cancelled when the view model is cleared.
     */
    @JvmStatic
    fun jFYrpH(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
