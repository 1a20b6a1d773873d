// Stands in for R8's outlined kotlin-reflect / kotlinx-serialization helpers under kotlin.jvm.internal.dGt (library-only callers).
package kotlin.jvm.internal;

public final class dGt {
    private dGt() {}

    /** kotlin-reflect: the class id of a reference (its JVM class). */
    public static Object C(Object ref) {
        return ref instanceof kotlin.jvm.internal.ClassBasedDeclarationContainer
                ? ((kotlin.jvm.internal.ClassBasedDeclarationContainer) ref).getJClass() : ref;
    }

    /** kotlin-reflect replaceAnnotations: type attributes carrying other annotations (declaration; library code in
     *  app.search.listeners.CommonUtils). */
    public static app.types.TypeAttributes oTYx(app.types.TypeAttributes attributes, app.annotations.Annotations annotations) {
        return null;
    }

    /** kotlinx-serialization serializersForParameters: the serializers of the type arguments, or null. */
    public static java.util.List<kotlinx.serialization.KSerializer<Object>> jWXRne8Z(kotlinx.serialization.modules.SerializersModule module, java.util.List<?> types, boolean failOnMissing) {
        // Always null here, even for an empty type list, for which the library returns an empty
        // list.
        return null;
    }

    /** kotlinx-serialization parametrizedSerializerOrNull. */
    public static kotlinx.serialization.KSerializer<Object> CLhU(kotlin.reflect.KClass<Object> type, java.util.List<?> types, java.util.List<kotlinx.serialization.KSerializer<Object>> serializers) {
        // Always null here, whereas the library returns serializers for built-in collection
        // classes.
        return null;
    }

    /** fragment-ktx viewModels(): the owner a lazy holds (lazy.getValue()). */
    public static androidx.lifecycle.ViewModelStoreOwner DZlpwdO(kotlin.Lazy<? extends androidx.lifecycle.ViewModelStoreOwner> owner) {
        return owner.getValue();
    }

    /** androidx.core ResourcesCompat.FontCallback: the font was retrieved
     *  (app/dispatch/TaskDispatcher kind 0 calls it on the holder's callback). */
    public void yfd0n(android.graphics.Typeface typeface) {
    }
}
