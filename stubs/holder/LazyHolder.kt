// Stands in for kotlin.Lazy<ViewModelStoreOwner> as R8 named it in fragment-ktx's viewModels() lambdas (ViewModelFactoryLambda).
package holder

typealias LazyHolder = Lazy<androidx.lifecycle.ViewModelStoreOwner>
