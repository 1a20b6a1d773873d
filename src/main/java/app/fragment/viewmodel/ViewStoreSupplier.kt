/*
 * Supplies the ViewModelStore of a lazily resolved ViewModelStoreOwner as a no-argument Lambda and
 * Callback. invoke forwards to viewStore, which resolves the owner through dGt.DZlpwdO on each
 * call and returns its viewModelStore. Every index branch, including else, does the same.
 */
package app.fragment.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.dGt

import functions.Callback

class ViewStoreSupplier(
    val owner: Lazy<ViewModelStoreOwner>,
    val index: Int
) : Lambda<ViewModelStore>(0), Callback<ViewModelStore> {
    /**
     * Any index, including values outside 0..13, reaches viewStore, so the dispatch itself does
     * not fail on an unexpected index.
     */
    override fun invoke(): ViewModelStore {
        return when (index) {
            0 -> viewStore()
            1 -> viewStore()
            2 -> viewStore()
            3 -> viewStore()
            4 -> viewStore()
            5 -> viewStore()
            6 -> viewStore()
            7 -> viewStore()
            8 -> viewStore()
            9 -> viewStore()
            10 -> viewStore()
            11 -> viewStore()
            12 -> viewStore()
            13 -> viewStore()
            else -> viewStore()
        }
    }

    /**
     * No store is kept here, so each call returns the owner's current viewModelStore.
     */
    fun viewStore(): ViewModelStore {
        return when (index) {
            0 -> dGt.DZlpwdO(owner).viewModelStore
            1 -> dGt.DZlpwdO(owner).viewModelStore
            2 -> dGt.DZlpwdO(owner).viewModelStore
            3 -> dGt.DZlpwdO(owner).viewModelStore
            4 -> dGt.DZlpwdO(owner).viewModelStore
            5 -> dGt.DZlpwdO(owner).viewModelStore
            6 -> dGt.DZlpwdO(owner).viewModelStore
            7 -> dGt.DZlpwdO(owner).viewModelStore
            8 -> dGt.DZlpwdO(owner).viewModelStore
            9 -> dGt.DZlpwdO(owner).viewModelStore
            10 -> dGt.DZlpwdO(owner).viewModelStore
            11 -> dGt.DZlpwdO(owner).viewModelStore
            12 -> dGt.DZlpwdO(owner).viewModelStore
            13 -> dGt.DZlpwdO(owner).viewModelStore
            else -> dGt.DZlpwdO(owner).viewModelStore
        }
    }
}
