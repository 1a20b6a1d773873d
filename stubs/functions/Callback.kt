// Stands in for kotlin.jvm.functions.Function0 as R8 named it in fragment-ktx's viewModels() lambdas (CreationExtrasSupplier, ViewStoreSupplier).
package functions

typealias Callback<T> = () -> T
