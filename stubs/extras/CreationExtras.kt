// Stands in for androidx.lifecycle.viewmodel.CreationExtras as R8 named it in fragment-ktx's viewModels() lambdas (CreationExtrasSupplier).
package extras

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
