// Stands in for kotlin.Lazy<ViewModelStoreOwner> as R8 named it in fragment-ktx's viewModels() lambdas (CreationExtrasSupplier, ViewStoreSupplier).
package ScopeHolder

typealias LazyHolder = Lazy<androidx.lifecycle.ViewModelStoreOwner>
