/*
 * Packs many behaviours into one single-argument function: the kind fixed at construction picks a
 * branch of invoke, and the companion object holds one shared instance for each kind from 0 to 29.
 * The branches cover logging an analytics event, toggling or forwarding a MessageRecord, host
 * failover, consent scheduling, building reflection wrappers and descriptors, rendering
 * declarations, formatting map entries, casts and identity, and class-identifier lookup. The
 * helper methods switch on kind again, so the same helper acts differently per instance. kind
 * never changes after construction, so an instance's behaviour is fixed for its lifetime.
 */
package app.sync

import app.AppComponents
import android.os.Bundle
import app.classids.ClassIdIndex
import app.classmaps.FallbackClassIds
import app.collections.EmptyItems
import app.concurrent.ClassIdMapper
import app.concurrent.DispatcherElement
import app.concurrent.ExecutorElement
import app.connectivity.HostResolver
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.decl.CallableDecl
import app.decl.PropertyDecl
import app.decl.ValueDecl
import app.descriptors.ClassDescriptors
import app.identifiers.ClassIdentifier
import app.keys.SongDaoKey
import app.model2.MessageRecord
import app.reflection.ClassHandle
import app.reflection.ClassMapping
import app.reflection.DeclSignatures
import app.reflection.ReflectedClass
import app.reflection.TypeHandle
import app.reflection.TypeRenderer
import app.render.DeclRenderer
import app.runtime.Launcher
import app.runtime.QualifiedName
import app.sequences.ValueSequence
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.startup.AnalyticsTracker
import app.startup.DelayedInit
import app.startup.InstallTracker
import strings.StringDecoder
import app.typed.TypedDecl
import com.facebook.appevents.WfoMdk
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/**
 * Single-argument function whose behaviour is chosen by [kind]; the shared
 * instances live in the companion object.
 */
class SwitchLambda(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so a wrong argument type throws
     * ClassCastException; the exceptions are kinds 24 and 25, which use as? and return null. Any
     * kind above 28 falls to the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> { val s = p1 as String
                    // The Bundle key and the event name both come from StringDecoder; the string
                    // argument is stored in the Bundle under that key.
                    AnalyticsTracker.logEventFor(Bundle().apply { putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), s) }, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return Unit }

            // Kinds 1 to 4 all call toggleAndNotify, which switches on kind again to choose
            // between forwarding the record and toggling it.
            1 -> { toggleAndNotify(p1 as MessageRecord)
                    return Unit }

            2 -> { toggleAndNotify(p1 as MessageRecord)
                    return Unit }

            3 -> { toggleAndNotify(p1 as MessageRecord)
                    return Unit }

            4 -> { toggleAndNotify(p1 as MessageRecord)
                    return Unit }

            // Marks the resolver as being in a failover cycle and unregisters its network callback
            // before forcing the host index to the given value.
            5 -> { val h = (p1 as Number).toInt()
                    HostResolver.getInstance().apply {
                        isInFailoverCycle = true
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                        updateHostIndex(h, forceUpdate = true)
                    }
                    return Unit }

            6 -> { val lastSessionTime = (p1 as Number).toLong()
                    // A remote value of 0, which getLong also returns for a key with no value,
                    // becomes 24.
                    val consentDays = FirebaseRemoteConfig.getInstance()
                        .getLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .toInt().let { if (it == 0) 24 else it }

                    // The value is multiplied by 3,600,000 ms, so it counts hours, and the Long
                    // literal keeps the product from overflowing Int. Example: 24 gives
                    // 86,400,000; with firstInstallTime 1,000,000 and lastSessionTime 50,000,000,
                    // targetTime is 37,400,000.
                    val targetTime =
                        InstallTracker.firstInstallTime + consentDays * 3_600_000L - lastSessionTime

                    // A positive targetTime launches DelayedInit with that value in the
                    // application scope; zero or below sets the consent flag at once and updates
                    // the analytics property.
                    if (targetTime > 0) {
                        AppComponents.applicationScope().let { ctx ->
                            Launcher.launch(ctx, null, DelayedInit(targetTime, null), 3)
                        }
                    } else {
                        AppComponents.consentFlag().setValue(true)
                        AnalyticsTracker.updateConsentProperty()
                    }
                    return Unit }

            // Kinds 7 and 9 differ only in the boolean that createTypeOf passes.
            7 -> return createTypeOf(p1 as Class<*>)

            // Returns a new map on every call, never a shared one.
            8 -> return ConcurrentHashMap<Any, Any>()

            9 -> return createTypeOf(p1 as Class<*>)

            10 -> { val it = p1 as Class<*>
                    return ClassHandle(it) }

            11 -> { val it = p1 as Class<*>
                    return ReflectedClass(it) }

            12 -> return ClassDescriptors.descriptorOf((p1 as Method).returnType)

            13 -> return classNameOf(p1 as Class<*>)

            14 -> {
                    val t = p1 as CallableDecl
                    // Joins the rendered declaration and its signature with " | ".
                    return "${DeclRenderer.standard.render(t)} | ${DeclSignatures.ofCallable(t).asString()}" }

            15 -> {
                    val t = p1 as PropertyDecl
                    return "${DeclRenderer.standard.render(t)} | ${DeclSignatures.ofProperty(t).asString()}" }

            16 -> return describeType(p1 as ValueDecl)

            17 -> return describeType(p1 as ValueDecl)

            18 -> return classNameOf(p1 as Class<*>)

            // Primitive and object arrays print their contents through Arrays.toString; for
            // example, key ids with IntArray 1, 2 gives "ids=[1, 2]". Any other value uses
            // toString.
            19 -> {
                    val e = p1 as Map.Entry<String, Any>
                    val value = e.value
                    val str = when (value) {
                        is BooleanArray -> Arrays.toString(value)
                        is CharArray -> Arrays.toString(value)
                        is ByteArray -> Arrays.toString(value)
                        is ShortArray -> Arrays.toString(value)
                        is IntArray -> Arrays.toString(value)
                        is FloatArray -> Arrays.toString(value)
                        is LongArray -> Arrays.toString(value)
                        is DoubleArray -> Arrays.toString(value)
                        is Array<*> -> Arrays.toString(value)
                        else -> value.toString()
                    }
                    return "${e.key}=$str" }

            20 -> { val it = p1 as ValueSequence
                    return it.iterator() }

            21 -> return p1

            // Returns a Boolean that is true only for a null argument.
            22 -> return p1 == null

            23 -> return p1 as String

            24 -> return p1 as? DispatcherElement

            25 -> return p1 as? ExecutorElement

            26 -> return p1

            // The throwable is discarded; this branch always returns null.
            27 -> { val it = p1 as Throwable
                    return null }

            28 -> return resolveReference(p1 as QualifiedName)

            else -> return resolveReference(p1 as QualifiedName)
        }
    }

    /**
     * Reached from kind 28 and from the else branch, so the remap below applies to kind 29 and to
     * any kind above 28.
     */
    fun resolveReference(reference: QualifiedName): ClassIdentifier? {
        // Falls back to the secondary table when the index has no entry
        var track = ClassIdIndex.find(reference) ?: FallbackClassIds.byName.get(reference) as ClassIdentifier?

        // Kind 28 returns the identifier as found; the other kind maps it first
        if (kind == 28) {
            return track
        }

        return track?.let { ClassIdMapper.remap(it) }
    }

    /**
     * Both branches wrap the Kotlin class for c with EmptyItems in both list positions; kind 7
     * passes false, and every other caller, namely kind 9 through invoke, passes true.
     */
    fun createTypeOf(c: Class<*>): TypeHandle = when (kind) {
        7 -> com.facebook.appevents.l7.WfoMdk(ClassMapping.kotlinClassOf(c), EmptyItems, false, EmptyItems)
        else -> com.facebook.appevents.l7.WfoMdk(ClassMapping.kotlinClassOf(c), EmptyItems, true, EmptyItems)
    }

    fun classNameOf(c: Class<*>): String = ClassDescriptors.descriptorOf(c)

    /**
     * The cast throws ClassCastException when the declaration is not a TypedDecl.
     */
    fun describeType(type: ValueDecl): CharSequence = TypeRenderer.render((type as TypedDecl).type)

    /**
     * Kinds 1 and 3 hand the record to HostResolver.handleItem unchanged. Kinds 2 and 4 flip
     * starred before the DAO update, so the stored row carries the new value, and only then notify
     * the resolver instance.
     */
    fun toggleAndNotify(item: MessageRecord) {
        when (kind) {
            1 -> HostResolver.handleItem(item)
            2 -> {
                item.starred = !item.starred
                (DatabaseProvider.resolve(SongDaoKey) as SongDao).update(item)
                HostResolver.getInstance().onItemChanged(item)
            }
            3 -> HostResolver.handleItem(item)
            else -> {
                item.starred = !item.starred
                (DatabaseProvider.resolve(SongDaoKey) as SongDao).update(item)
                HostResolver.getInstance().onItemChanged(item)
            }
        }
    }

    /**
     * Behaviour follows the number passed, not the property name: iterateSequence is kind 19,
     * which formats a map entry, and trimLine is kind 22, a null check.
     */
    companion object {
        val analyticsEvent = SwitchLambda(0)
        val connectivityCallback = SwitchLambda(1)
        val unregisterCallback = SwitchLambda(2)
        val registerCallback = SwitchLambda(3)
        val enableListener = SwitchLambda(4)
        val disableListener = SwitchLambda(5)
        val scheduleDelay = SwitchLambda(6)
        val loadClassMap = SwitchLambda(7)
        val createCache = SwitchLambda(8)
        val reflectClassName = SwitchLambda(9)
        val createClassWrapper = SwitchLambda(10)
        val createMethodWrapper = SwitchLambda(11)
        val returnTypeName = SwitchLambda(12)
        val classNameLambda = SwitchLambda(13)
        val describeDescriptor = SwitchLambda(14)
        val describeFieldDescriptor = SwitchLambda(15)
        val describeParamType = SwitchLambda(16)
        val describeReturnType = SwitchLambda(17)
        val formatEntry = SwitchLambda(18)
        val iterateSequence = SwitchLambda(19)
        val passThroughValue = SwitchLambda(20)
        val nullableCheck = SwitchLambda(21)
        val trimLine = SwitchLambda(22)
        val filterPositive = SwitchLambda(23)
        val filterNegative = SwitchLambda(24)
        val castToMethodType = SwitchLambda(25)
        val castToFieldType = SwitchLambda(26)
        val ignoreThrowable = SwitchLambda(27)
        val resolveClass = SwitchLambda(28)
        val resolveClassOrNull = SwitchLambda(29)
    }
}
