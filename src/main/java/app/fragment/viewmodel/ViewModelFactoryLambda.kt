/*
 * Produces a ViewModelProvider.Factory only when invoke is called, taking it from the owner behind
 * the lazy holder or else from the fragment.
 */
package app.fragment.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import callback.Callback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.dGt

/**
 * Arity 0 passed to Lambda matches invoke taking no arguments.
 */
class ViewModelFactoryLambda(
    val fragment: Fragment,
    val ownerHolder: Lazy<ViewModelStoreOwner>,
    val switchIndex: Int
) : Lambda<ViewModelProvider.Factory>(0), Callback<ViewModelProvider.Factory> {

    // Prefer the owner's default factory, falling back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        val owner = dGt.DZlpwdO(ownerHolder)
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelProviderFactory
            // A null factory falls through to the fragment's factory, the same as an owner that
            // lacks the interface.
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }

}
