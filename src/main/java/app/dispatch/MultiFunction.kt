/*
 * Bundles many small two-argument functions into one class selected by kind, each exposed as a
 * named companion instance: failing undelivered update messages, comparators, coroutine-context
 * folds, fold helpers and serializer lookups. invoke handles most kinds inline. Kinds 3 and 5 go
 * through foldElement, and kinds 12 and up go through createType, both of which switch on kind
 * again.
 */
package app.dispatch

import checks.DiscardingContinuation
import contexts.CombinedContextNode
import corelib.CompletableValueImpl
import corelib.SerializerNullability
import foldstate.FoldState
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import ordering.EntryOrder
import ordering.OrderedEntry
import reflection.ClassRef
import app.model.QualityOption as ScanEntry
import serializermodules.EmptyModule
import serializers.ValueSerializer

internal class MultiFunction(
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val message = p1 as Message<*>
            val cause = p2 as Throwable?
            if (message is UpdateMessage<*>) {
                // Only update messages carry an ack to fail, using the given cause or, when there
                // is none, a CancellationException, so anything waiting on the ack gets an
                // exception.
                val ex =
                    cause ?: CancellationException(
                        "DataStore scope was cancelled before updateData could complete",
                    )
                (message.ack as CompletableValueImpl<*>).completeExceptionally(ex)
            }

            Unit
        }

        // Subtracts quality values, so 720 against 1080 gives -360 and the lower quality sorts
        // first.
        1 -> (p1 as ScanEntry).rank - (p2 as ScanEntry).rank

        2 -> {
            val acc = p1 as String
            val e = p2 as CoroutineContext.Element
            // Folding from an empty string gives "A" for the first element, then "A, B".
            if (acc.isEmpty()) e.toString() else "$acc, $e"
        }

        3, 5 -> {
            val acc = p1 as CoroutineContext
            // A fold passes the accumulator first, so the arguments are swapped into
            // foldElement(element, acc).
            foldElement(p2 as CoroutineContext.Element, acc)
        }

        4 -> {
            val i1 = p1 as OrderedEntry
            val i2 = p2 as OrderedEntry
            // Entries that EntryOrder cannot compare are treated as equal.
            EntryOrder.compareOrNull(i1, i2) ?: 0
        }

        6 -> p1 as Boolean

        7 -> p1 == p2

        // As a fold step this adds one per element, so folding three elements from 0 gives 3.
        8 -> (p1 as Number).toInt() + 1

        9 -> p1

        10 -> {
            DiscardingContinuation.checkValue(p1)
            null
        }

        11 -> p1 as FoldState

        12 -> createType(p1 as ClassRef, p2 as List<*>)

        else -> createType(p1 as ClassRef, p2 as List<*>)
    }

    fun foldElement(element: CoroutineContext.Element, acc: CoroutineContext): CoroutineContext {
        when (kind) {
            3 -> {
                // Kind 3 adds the element and replaces any element with the same key; if the
                // accumulator held only that key, the result is the element alone. For Job plus
                // Dispatcher with Name added, left is Job, and Name with Job nest inside the
                // interceptor node.
                var result: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // The interceptor is always kept as the outermost element.
                    val interceptor = removed[ContinuationInterceptor]
                    result = if (interceptor == null) {
                        CombinedContextNode(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContextNode(interceptor, element)
                        } else {
                            CombinedContextNode(interceptor, CombinedContextNode(element, left))
                        }
                    }
                }
                return result
            }

            else -> return acc.plus(element)
        }
    }

    fun createType(type: ClassRef, types: List<*>): ValueSerializer? {
        when (kind) {
            12 -> {
                // The serializers for the type arguments are asserted non-null; kind 12 returns
                // the built serializer as it is.
                val serializers = kotlin.jvm.internal.dGt.jWXRne8Z(EmptyModule.instance, types, true)!!
                return kotlin.jvm.internal.dGt.CLhU(type, types, serializers)
            }

            else -> {
                val serializers = kotlin.jvm.internal.dGt.jWXRne8Z(EmptyModule.instance, types, true)!!
                val serializer = kotlin.jvm.internal.dGt.CLhU(type, types, serializers)
                // Kind 13 wraps a found serializer so that it accepts null, and keeps a missing
                // one as null.
                return if (serializer != null) SerializerNullability.nullable(serializer) else null
            }
        }
    }

    companion object {
        @JvmField
        val UNDELIVERED_MESSAGE = MultiFunction(0)

        @JvmField
        val COMPARE_BY_RANK = MultiFunction(1)

        /** The name MetadataSyncJob uses for [COMPARE_BY_RANK]. */
        @JvmField
        val COMPARE_BY_ORDER = COMPARE_BY_RANK

        @JvmField
        val CONTEXT_TO_STRING = MultiFunction(2)

        @JvmField
        val CONTEXT_PLUS = MultiFunction(3)

        @JvmField
        val COMPARE_ENTRIES = MultiFunction(4)

        @JvmField
        val CONTEXT_ACCUMULATE = MultiFunction(5)

        @JvmField
        val KEEP_FLAG = MultiFunction(6)

        @JvmField
        val ARE_EQUAL = MultiFunction(7)

        @JvmField
        val COUNT_ELEMENTS = MultiFunction(8)

        @JvmField
        val KEEP_ACCUMULATOR = MultiFunction(9)

        @JvmField
        val DISCARD_VALUE = MultiFunction(10)

        @JvmField
        val KEEP_STATE = MultiFunction(11)

        @JvmField
        val SERIALIZER_FACTORY = MultiFunction(12)

        @JvmField
        val NULLABLE_SERIALIZER_FACTORY = MultiFunction(13)
    }
}

private val ScanEntry.rank: Int get() = quality
