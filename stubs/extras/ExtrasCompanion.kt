// Stands in for androidx.lifecycle.viewmodel.CreationExtras.Empty as R8 named it (CreationExtrasSupplier).
package extras

import androidx.lifecycle.viewmodel.CreationExtras

object ExtrasCompanion {
    @JvmField
    val EMPTY: CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
