/*
 * Supplies the CreationExtras for creating a ViewModel from a lazily resolved ViewModelStoreOwner.
 * invoke routes through creationExtras, which resolves the owner with dGt.DZlpwdO. It returns the
 * owner's default creation extras when the owner implements HasDefaultViewModelProviderFactory,
 * and ExtrasCompanion.EMPTY otherwise. Both methods match on the index given at construction, but
 * every branch, including else, runs the same steps, so the result depends only on the owner.
 */
package app.fragment.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.viewmodel.CreationExtras
import extras.ExtrasCompanion

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.dGt

import functions.Callback

/**
 * Extending Lambda with arity 0 and implementing Callback lets one instance be passed where a
 * no-argument producer of CreationExtras is expected. owner is stored as given and is only
 * resolved when creationExtras runs.
 */
class CreationExtrasSupplier(
    val owner: Lazy<ViewModelStoreOwner>,
    val index: Int
) : Lambda<CreationExtras>(0), Callback<CreationExtras> {
    /**
     * Entry point for callers; any index, such as 3 or -1, falls through to creationExtras, so an
     * out-of-range index does not fail the dispatch.
     */
    override fun invoke(): CreationExtras {
        return when (index) {
            0 -> creationExtras()
            1 -> creationExtras()
            2 -> creationExtras()
            3 -> creationExtras()
            4 -> creationExtras()
            5 -> creationExtras()
            6 -> creationExtras()
            7 -> creationExtras()
            8 -> creationExtras()
            9 -> creationExtras()
            10 -> creationExtras()
            11 -> creationExtras()
            12 -> creationExtras()
            13 -> creationExtras()
            else -> creationExtras()
        }
    }

    /**
     * Reads the owner's extras again on every call instead of storing a result, so each caller
     * gets whatever the owner reports at that moment.
     */
    fun creationExtras(): CreationExtras {
        return when (index) {
            0 -> {
                // The Lazy is passed as-is to dGt.DZlpwdO, which yields the ViewModelStoreOwner
                // used in the next two steps.
                val storeOwner = dGt.DZlpwdO(owner)
                // The as? cast gives null, rather than a ClassCastException, for an owner that
                // lacks HasDefaultViewModelProviderFactory.
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                // A factory owner returns its own default extras; for null the elvis falls back to
                // ExtrasCompanion.EMPTY, which matches the non-null return type.
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            1 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            2 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            3 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            4 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            5 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            6 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            7 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            8 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            9 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            10 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            11 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            12 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            13 -> {
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
            else -> {
                // Indexes outside 0..13 land here and follow the same three steps as every
                // numbered branch.
                val storeOwner = dGt.DZlpwdO(owner)
                val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelCreationExtras ?: ExtrasCompanion.EMPTY
            }
        }
    }
}
