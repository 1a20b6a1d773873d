/*
 * Collects unrelated top-level helpers that share no state beyond the constant colour arrays:
 * collection merging, stream and socket wrappers, colour math, coroutine scope and channel
 * factories, type copying, Android parent-activity lookup, caption parsing, layout chain
 * constraints and serialization errors. A few form call paths. labToColor reads d65WhitePoint.
 * getParentIntent and getParentActivityIntent both call getParentActivityName twice, once for the
 * current component and once for its parent. parseSeiMessages hands accepted payloads to
 * parseSeiPayload. copyWithOptionalArgs and replaceArguments build their results through copyType.
 * Several helpers change the collection they receive instead of copying it.
 */
@file:JvmName("CommonUtils")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.search.listeners

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import app.annotations.Annotations
import app.annotations.AnnotationsImpl
import app.channels.BufferedChannel
import app.channels.ChannelDefaults
import app.channels.ConflatedBufferedChannel
import app.collections.EntryList
import app.color.ColorConversions
import app.coroutines.ContextElement
import app.coroutines.ContinuationRef
import app.coroutines.ExecutionContext
import app.defaults.AnnotationDefaults
import app.descriptors.SerialDescriptor
import app.dispatch.Marker
import app.errortypes.ErrorType
import app.extractor.TrackOutput
import app.io.InputSource
import app.io.OutputSink
import app.io.Sink
import app.io.SinkBuffer
import app.io.SocketTimeout
import app.io.Source
import app.io.SourceBuffer
import app.io.Timeout
import app.jobs.JobKey
import app.json.CharMappings
import app.layout.ChainHead
import app.layout.Widget
import app.layout.WidgetContainer
import app.media.MediaLog
import app.media.ParsableBytes
import app.metadata.NameResolver
import app.names.ClassId
import app.names.Name
import app.resolver.ResolverEntries
import app.resolver.ResolverEntry
import app.results.ResultSupport
import app.scopes.ContextScope
import app.scopes.DispatchedTask
import app.scopes.MainDispatcherHolder
import app.serialization.MissingFieldException
import app.serialization.Serializer
import app.serializers.NullableSerializer
import app.serializers.SerializerKinds
import app.serializers.WrappedSerializer
import app.solver.LinearSystem
import app.solver.SolverVariable
import app.supervisor.SupervisorJobs
import app.text.StringSearch
import app.typefactory.TypeFactory
import app.types.FlexibleType
import app.types.KotlinType
import app.types.SimpleType
import app.types.TypeAttributes
import com.facebook.appevents.cpM0EK
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.Socket
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.math.pow
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

@JvmField
val NO_OWNER = Marker("NO_OWNER", 6, 0)

@JvmField
val cat16Matrix: Array<FloatArray> =
  arrayOf(
    floatArrayOf(0.401288f, 0.650173f, -0.051461f),
    floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
    floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
  )

@JvmField
val cat16InverseMatrix: Array<FloatArray> =
  arrayOf(
    floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
    floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
    floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
  )

/**
 * labToColor scales its X, Y and Z values by these entries, so Y spans 0..100 and X and Z follow
 * the same ratio.
 */
@JvmField
val d65WhitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

/**
 * The middle row sums to exactly 1.0 (0.2126 + 0.7152 + 0.0722), so an input of all ones gives 1.0
 * in the second output component.
 */
@JvmField
val rgbToXyzMatrix: Array<FloatArray> =
  arrayOf(
    floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
    floatArrayOf(0.2126f, 0.7152f, 0.0722f),
    floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
  )

fun Source.asWrapper(): SourceBuffer = SourceBuffer(this)

/**
 * Returns a union that keeps encounter order and drops duplicates, but may return either input
 * itself. An empty argument returns the receiver unchanged, even when the receiver is null. A null
 * receiver returns the argument as is. A LinkedHashSet receiver is mutated in place, so callers
 * holding that set see the new elements.
 */
fun <T> Collection<T>?.mergeCollections(
  collection: Collection<T>
): Collection<T>? {
  if (collection.isEmpty()) {
    return this
  }
  if (this == null) {
    return collection
  }

  if (this is LinkedHashSet<*>) {
    @Suppress("UNCHECKED_CAST")
    (this as LinkedHashSet<T>).addAll(collection)
    return this
  }

  // Any other receiver, lists included, is copied into a fresh LinkedHashSet, so duplicates
  // already in a list collapse here. For example, [a, a, b] merged with [c] gives {a, b, c}.
  val set = LinkedHashSet(this)
  set.addAll(collection)
  return set
}

/**
 * Reads and writes share the socket's own SocketTimeout. The stream-backed sink is built first and
 * then passed, with the same timeout, to a second OutputSink, which is returned.
 */
@Throws(IOException::class)
fun Socket.newSocketOutput(): OutputSink {
  val timeout = SocketTimeout(this)
  val outputStream = this.getOutputStream()
  val sink = OutputSink(outputStream, timeout)
  return OutputSink(timeout, sink)
}

/**
 * Accumulates values into a loosely typed holder that is null, a single value, or an ArrayList. A
 * null holder becomes list2 itself, with no wrapping. An ArrayList holder is appended to in place
 * and returned. Any other holder is paired with list2 in a new list of initial capacity 4. A list2
 * that is itself a list is added as one element, not flattened.
 */
fun addToList(list1: Any?, list2: Any?): Any? {
  val added: Any?
  when {
    list1 == null -> added = list2

    else -> if (list1 is ArrayList<*>) {
      @Suppress("UNCHECKED_CAST")
      (list1 as ArrayList<Any?>).add(list2)
      added = list1
    } else {
      val arrayList = ArrayList<Any?>(4)
      arrayList.add(list1)
      arrayList.add(list2)
      added = arrayList
    }
  }

  return added
}

fun NameResolver.getStringAt(index: Int): Name {
  return Name.of(getString(index))
}

/**
 * Replaces a span instead of stacking it. Only spans of the same class with exactly this start,
 * end and SPAN_EXCLUSIVE_EXCLUSIVE flag are removed. Overlapping spans and spans with other flags
 * stay, so calling this twice for the same range leaves one span of that class.
 */
fun SpannableStringBuilder.setExclusiveSpan(what: Any, start: Int, end: Int) {
  for (span in getSpans(start, end, what.javaClass)) {
    if (getSpanStart(span) == start && getSpanEnd(span) == end && getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
      removeSpan(span)
    }
  }

  setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Bit 0 of [mask] takes the arguments and bit 1 the attributes from [old]. */
fun copyWithOptionalArgs(
  old: SimpleType,
  newArguments: List<*>?,
  newAttributes: TypeAttributes?,
  mask: Int,
): SimpleType {
  // When a mask bit is clear the matching argument is used as given. A null passed there fails at
  // the !! on the copyType call with a NullPointerException.
  val nArguments = if ((mask and 1) != 0) old.getArguments() else newArguments
  val nAttributes = if ((mask and 2) != 0) old.getAttributes() else newAttributes
  return copyType(old, nArguments!!, nAttributes!!)
}

/** Linearizes an 8-bit sRGB channel value to the range 0..100. */
fun channelToLinearPercent(value: Int): Float {
  // Applies the sRGB transfer curve: a linear segment below 0.04045 and a 2.4 power above it.
  // Example: 255 gives n = 1, so 1.055/1.055 = 1 to the power 2.4, which is 100. 10 gives n of
  // about 0.0392, which takes the linear branch: 0.0392/12.92 is about 0.00304, or 0.304.
  val n = value / 255f
  val xyzChannel = if (n <= 0.04045f) {
    n / 12.92f
  } else {
    ((n + 0.055f) / 1.055f).pow(2.4f)
  }
  return xyzChannel * 100f
}

/**
 * Flexible types yield their upper bound and simple types yield themselves. Any other unwrapped
 * kind throws NoWhenBranchMatchedException.
 */
fun KotlinType.getUpperBound(): SimpleType = when (val unwrapped = unwrap()) {
  is FlexibleType -> unwrapped.upperBound
  is SimpleType -> unwrapped
  else -> throw NoWhenBranchMatchedException()
}

/** Convert lab L channel to ARGB color. */
fun labToColor(l: Float): Int {
  // Handle extremes
  if (l < 1f) return -16777216
  // Inputs at or past these cut-offs return fixed colour constants and skip the conversion.
  if (l > 99f) return -1

  // Worked example for L = 50: fy = 66/116 ≈ 0.569, and cubed ≈ 0.1842. Y = 0.1842 × 100 = 18.42,
  // X ≈ 0.1842 × 95.047 ≈ 17.51, Z ≈ 0.1842 × 108.883 ≈ 20.06.
  val fy = (l + 16f) / 116f

  // Convert L to Y
  val y = if (l > 8f) {
    fy * fy * fy
  } else {
    l / 903.2963f
  }

  val cube = fy * fy * fy
  // X and Z use one shared ratio, scaled by the white point, so the result differs from the white
  // point only by brightness. The cube test here and the L > 8 test for Y switch at nearly the
  // same point, since fy cubed at L = 8 is about 0.00886.
  val xzYr = if (cube > 0.008856452f) {
    cube
  } else {
    (fy * 116f - 16f) / 903.2963f
  }
  val whitePoint = d65WhitePoint
  val x = xzYr * whitePoint[0]
  val z = xzYr * whitePoint[2]

  return ColorConversions.argbFromXyz(x, y * whitePoint[1], z)
}

/**
 * Mirrors getUpperBound: flexible types yield their lower bound, and any kind that is neither
 * flexible nor simple throws.
 */
fun KotlinType.getLowerBound(): SimpleType = when (val unwrapped = unwrap()) {
  is FlexibleType -> unwrapped.lowerBound
  is SimpleType -> unwrapped
  else -> throw NoWhenBranchMatchedException()
}

/**
 * True only when the error has a cause and its message contains the getsockname text. false is
 * passed as StringSearch.containsText's third argument. A null message gives false.
 */
fun AssertionError.isGetsocknameError(): Boolean {
  val message = message
  return cause != null &&
    (if (message != null) StringSearch.containsText(message, "getsockname failed", false) else false)
}

/**
 * Builds a new scope from this scope's context plus the element, and leaves the receiver
 * unchanged.
 */
fun ContextScope.withContext(element: ContextElement): ContextScope = ContextScope(this.context.plus(element))

fun newScopeContext(d: ExecutionContext): ContextScope {
  // Looks up JobKey.KEY and adds a new JobImpl(null) only when the context has no job yet. This
  // means a scope made here always carries a job that cancelScope can find.
  return ContextScope(if (d.get(JobKey.KEY) != null) d else d.plus(JobImpl(null)))
}

/**
 * Unlike getUpperBound, a flexible type is not reduced to a bound here. It fails through error()
 * with an IllegalStateException.
 */
fun KotlinType.asSimpleType(): SimpleType = unwrap() as? SimpleType
  ?: error("This is should be simple type: $this")

/** Creates a channel; bit 0 of [mask] selects capacity 0 and bit 1 selects overflow mode 1. */
fun createChannel(
  requestedCapacity: Int,
  requestedOverflow: Int,
  mask: Int,
): BufferedChannel {
  // Mask bits override the requested values before dispatch. For example, requestedCapacity 5 with
  // mask 2 forces overflow mode 1 and yields BufferedChannel(5).
  val capacity = if ((mask and 1) != 0) 0 else requestedCapacity
  val onBufferOverflow = if ((mask and 2) != 0) 1 else requestedOverflow
  return when (capacity) {
    -2 -> if (onBufferOverflow == 1) {
      BufferedChannel(ChannelDefaults.DEFAULT_CAPACITY, null)
    } else {
      ConflatedBufferedChannel(1, onBufferOverflow, null)
    }
    -1 -> {
      // Any overflow mode other than 1 throws IllegalArgumentException through require. Otherwise
      // the channel is built with capacity 1 and mode 2, whatever mode was requested.
      require(onBufferOverflow == 1) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
      ConflatedBufferedChannel(1, 2, null)
    }
    0 -> if (onBufferOverflow == 1) {
      BufferedChannel(0, null)
    } else {
      ConflatedBufferedChannel(1, onBufferOverflow, null)
    }
    // ignores onBufferOverflow: it has buffer, but never overflows
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, null)
    else -> if (onBufferOverflow == 1) {
      // Ordinary capacities keep the requested size. For example, capacity 5 with mode 2 and mask
      // 0 gives ConflatedBufferedChannel(5, 2).
      BufferedChannel(capacity, null)
    } else {
      ConflatedBufferedChannel(capacity, onBufferOverflow, null)
    }
  }
}

/** Returns the declared parent activity of [name], from the manifest attribute or its meta-data. */
@Throws(PackageManager.NameNotFoundException::class)
fun getParentActivityName(context: Context, name: ComponentName): String? {
  val packageManager = context.packageManager
  val sdk = Build.VERSION.SDK_INT
  // The flags passed to getActivityInfo depend on the SDK level, with separate values from 29 and
  // from 24 up. The call throws NameNotFoundException for an unknown component, and that exception
  // propagates to callers.
  val activityInfo: ActivityInfo = packageManager.getActivityInfo(
    name,
    if (sdk >= 29) 269222528 else if (sdk >= 24) 787072 else 640
  )
  // The manifest attribute wins. The meta-data entry is read only when the attribute is absent.
  val parentActivityName = activityInfo.parentActivityName
  if (parentActivityName != null) {
    return parentActivityName
  }
  val metaData: BaseBundle = activityInfo.metaData ?: return null
  val string = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
  // A value that starts with '.' is made absolute with the caller's package name. For example,
  // ".Settings" in package p.q becomes "p.q.Settings".
  return if (string[0] == '.') context.packageName + string else string
}

/**
 * Mask bit 0 forces onCancelling to false. Bit 1 becomes the second argument of
 * Job.invokeOnCompletion, which is invokeImmediately in kotlinx.coroutines. The returned handle is
 * what detaches the handler.
 */
fun invokeOnCompletionWithMask(
  job: Job,
  onCancelling: Boolean,
  handler: CompletionHandler,
  mask: Int,
): DisposableHandle = job.invokeOnCompletion(if ((mask and 1) != 0) false else onCancelling, (mask and 2) != 0, handler)

/**
 * Characters below '~' are looked up in CharMappings.CHAR_TO_TOKEN by code. '~' and every higher
 * character map to 0.
 */
fun tokenClassOf(c: Char): Byte = if (c < '~') CharMappings.CHAR_TO_TOKEN[c.code] else 0.toByte()

/**
 * Each byte becomes two lowercase hex digits. Negative bytes are formatted unsigned, so {0x0A, -1}
 * gives "0aff". The builder is sized to exactly twice the byte count.
 */
fun bytesToHex(bs: ByteArray): String {
  val builder = StringBuilder(bs.size * 2)
  for (i in bs.indices) {
    builder.append(String.format("%02x", bs[i]))
  }
  return builder.toString()
}

/**
 * An IntArray is widened into a new LongArray. A LongArray is returned as the same instance, so
 * writes through the result reach the input. Null and every other type return null.
 */
fun asLongArray(serializable: Serializable?): LongArray? {
  if (serializable is IntArray) {
    val longs = LongArray(serializable.size)
    for (i in serializable.indices) {
      longs[i] = serializable[i].toLong()
    }
    return longs
  }
  if (serializable is LongArray) {
    return serializable
  }
  return null
}

/**
 * Throws IllegalStateException when the scope's context has no job under JobKey.KEY. Otherwise it
 * cancels that job with a null cause.
 */
fun CoroutineScope.cancelScope() {
  val job = getCoroutineContext().get(JobKey.KEY) as Job?
    ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $this")
  job.cancel(null)
}

/**
 * Restrict the given integer to only fall within a valid range between `min` and
 * `max` (inclusive). If `value < min`, `min` will be
 * returned; if `value > max`, `max` will be returned; else `value`
 * will be returned.
 *
 * @param value The value to be clamped.
 * @param min   The minimum range to compare.
 * @param max   The maximum range to compare.
 * @return The clamped value.
 */
fun clamp(value: Int, min: Int, max: Int): Int = when {
  value < min -> min
  value > max -> max
  else -> value
}

/** Open a file sink that writes to a file, replacing any existing file. */
@Throws(FileNotFoundException::class)
fun File.writeWithCheck(): OutputSink {
  // Passing false to FileOutputStream truncates an existing file. appendingSink differs only in
  // passing true.
  val stream = FileOutputStream(this, false)
  return OutputSink(stream, Timeout())
}

/** Returns the non-null entries of this list other than [ResolverEntries.NONE]. */
fun ArrayList<ResolverEntry?>.filterActiveElements(): EntryList {
  val result = EntryList()
  for (entry in this) {
    // Compares with identity against ResolverEntries.NONE, so an equal but distinct entry is kept.
    if (entry != null && entry !== ResolverEntries.NONE) {
      result.add(entry)
    }
  }
  return result
}

/** Returns an intent for the parent activity of [current], or null when it has none. */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getParentIntent(current: ComponentName): Intent? {
  // Either lookup can throw NameNotFoundException, and both are propagated. A missing parent
  // returns null before the second lookup.
  val parentActivity = getParentActivityName(this, current) ?: return null

  val parentComponent = ComponentName(current.packageName, parentActivity)

  val grandParentActivity = getParentActivityName(this, parentComponent)

  // A parent that has no parent of its own gets Intent.makeMainActivity. A parent further down the
  // hierarchy gets a plain intent with only the component set.
  return if (grandParentActivity == null) {
    Intent.makeMainActivity(parentComponent)
  } else {
    Intent().setComponent(parentComponent)
  }
}

/**
 * Combines the resolver's qualified class name at this index with its local-class flag into one
 * ClassId.
 */
fun NameResolver.getPairAt(index: Int): ClassId =
  ClassId.of(getQualifiedClassName(index), isLocalClassName(index))

fun copyType(
  old: SimpleType,
  newArguments: List<*>,
  newAttributes: TypeAttributes,
): SimpleType = when {
  // Returns the same instance when nothing changes. The attribute check uses identity, so equal
  // but distinct attributes still produce a copy.
  newArguments.isEmpty() && newAttributes === old.getAttributes() -> old
  // Type is forced retained, if there is no need to substitute.
  newArguments.isEmpty() -> old.replaceAttributes(newAttributes)
  // Error types are rebuilt field by field with a copied formatParams array, so they stay error
  // types. Any other type goes through TypeFactory.simpleType with old's constructor and
  // nullability.
  old is ErrorType -> ErrorType(
    old.typeConstructor,
    old.memberScope,
    old.kind,
    newArguments,
    old.markedNullable,
    old.formatParams.copyOf(),
  )

  else -> TypeFactory.simpleType(newAttributes, old.getConstructor(), newArguments, old.isMarkedNullable(), null)
}

/**
 * Consumes SEI messages from [seiBuffer] and writes any caption data messages to [output].
 *
 * @param presentationTimeUs The presentation time of the sample.
 * @param seiBuffer The data to be parsed.
 * @param output The caption track outputs where resulting samples are added.
 */
fun parseSeiMessages(
  presentationTimeUs: Long,
  seiBuffer: ParsableBytes,
  output: Array<TrackOutput>
) {
  // Each pass reads one message header and payload. At least two bytes must remain, because the
  // final byte is trailing bits.
  while (seiBuffer.limit - seiBuffer.position > 1 /* last byte will be rbsp_trailing_bits */) {
    var payloadType = 0
    var b: Int
    // Type and size are coded as a run of bytes that are summed until one is not 0xFF. For
    // example, FF FF 05 gives 255 + 255 + 5 = 515.
    do {
      if (seiBuffer.limit - seiBuffer.position == 0) {
        // The next byte is invalid, so don't try to use payloadType. This prevents an
        // infinite loop.
        payloadType = -1
        break
      }
      b = seiBuffer.readUnsignedByte()
      payloadType += b
    } while (b == 0xFF)
    var payloadSize = 0
    do {
      if (seiBuffer.limit - seiBuffer.position == 0) {
        // The next byte is invalid, so don't try to use payloadSize. This prevents an
        // infinite loop.
        payloadSize = -1
        break
      }
      b = seiBuffer.readUnsignedByte()
      payloadSize += b
    } while (b == 0xFF)

    // Process the payload.
    val payloadStart = seiBuffer.position
    // This end position comes from the declared size alone. The buffer jumps there even when
    // parseSeiPayload read fewer or more bytes.
    var nextPayloadPosition: Int = payloadStart + payloadSize
    if (payloadSize != -1 && payloadSize <= seiBuffer.limit - payloadStart) {
      // Only type 4 payloads of at least 8 bytes are inspected. Other valid payloads, including a
      // type of -1 from a truncated header, are skipped by size.
      if (payloadType == 4 && payloadSize >= 8) {
        val countryCode = seiBuffer.readUnsignedByte()
        val providerCode: Int = seiBuffer.readUnsignedShort()
        // The extra 4-byte identifier is present only for provider code 49. For provider 47 the
        // flag byte after the data-type code is skipped instead, so the payload parser starts at
        // the same field for both providers.
        val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
        val userDataTypeCode = seiBuffer.readUnsignedByte()
        if (providerCode == 47) {
          seiBuffer.skipBytes(1) // skip em_data_flag,cc_data_priority,additional_data_flag
        }
        // Acceptance needs country code 181, provider 49 or 47 and data-type 3. Provider 49 must
        // also carry the identifier checked below.
        var messageIsSupportedCeaFormat: Boolean =
          countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
        if (providerCode == 49) {
          messageIsSupportedCeaFormat =
            messageIsSupportedCeaFormat and (userIdentifier == 1195456820)
        }
        if (messageIsSupportedCeaFormat) {
          parseSeiPayload(presentationTimeUs, seiBuffer, output)
        }
      }
    } else {
      MediaLog.w(
        "CeaUtil",
        "Skipping remainder of malformed SEI NAL unit."
      )
      // A truncated header or an overlong size moves the position to the limit. That ends the
      // outer loop and drops the rest of the unit.
      nextPayloadPosition = seiBuffer.limit
    }
    seiBuffer.setPosition(nextPayloadPosition)
  }
}

/**
 * Wraps the stream with a fresh Timeout, unlike the socket variant below, which uses the socket's
 * SocketTimeout.
 */
fun InputStream.wrapInput(): InputSource = InputSource(this, Timeout())

@Throws(IOException::class)
fun Socket.newSocketInput(): InputSource {
  val timeout = SocketTimeout(this)
  val inputStream = this.getInputStream()
  val source = InputSource(inputStream, timeout)
  return InputSource(timeout, source)
}

/**
 * Links the widgets of every chain of this container in [orientation] (0 horizontal, otherwise
 * vertical) and adds the chain constraints to [system]. When [widgets] is given, only chains
 * whose first widget it contains are added.
 */
fun WidgetContainer.solveChainConstraints(
  system: LinearSystem,
  widgets: ArrayList<Widget>?,
  orientation: Int,
) {
  val offset: Int
  val chainCount: Int
  val chainList: Array<ChainHead>
  // Horizontal chains use anchors at offset 0 (begin) and 1 (end). Vertical chains use 2 and 3.
  // Every offset and offset + 1 below follows this pairing.
  if (orientation == 0) {
    chainCount = horizontalChainsSize
    chainList = horizontalChainsArray
    offset = 0
  } else {
    chainCount = verticalChainsSize
    chainList = verticalChainsArray
    offset = 2
  }

  for (i in 0 until chainCount) {
    val chainHead = chainList[i]
    val first: Widget = chainHead.first
    // The first pass runs once per chain head. It counts widgets, finds the first and last widgets
    // whose visibility is not 8, links nextChainWidget and collects match-constraint widgets.
    // defined then stays true, so later calls reuse these results.
    if (!chainHead.defined) {
      val n = chainHead.orientation
      val index = n * 2
      var widget: Widget = first
      var previous: Widget = widget
      var done = false
      while (!done) {
        chainHead.widgetsCount++
        widget.nextChainWidget[n] = null
        widget.listNextMatchConstraintsWidget[n] = null
        val list = widget.listAnchors
        if (widget.visibility != 8) {
          widget.prepareChain(n)
          list[index].getMargin()
          list[index + 1].getMargin()
          list[index].getMargin()
          list[index + 1].getMargin()
          if (chainHead.firstVisibleWidget == null) {
            chainHead.firstVisibleWidget = widget
          }
          chainHead.lastVisibleWidget = widget
          val behavior = widget.dimensionBehaviors[n]
          // Only behaviour 3 widgets with match default 0, 2 or 3 count toward widgetsMatchCount.
          // Of those, only defaults 0 and 3 join the weighted list, and any negative weight among
          // them sets hasUndefinedWeights.
          if (behavior == 3) {
            val matchDefault = widget.matchConstraintDefault[n]
            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
              chainHead.widgetsMatchCount++
              val weight = widget.weights[n]
              if (weight > 0f) {
                chainHead.totalWeight += weight
              }
              if (widget.visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3)) {
                if (weight < 0f) {
                  chainHead.hasUndefinedWeights = true
                } else {
                  chainHead.hasDefinedWeights = true
                }
                if (chainHead.weightedMatchConstraintsWidgets == null) {
                  chainHead.weightedMatchConstraintsWidgets = ArrayList()
                }
                chainHead.weightedMatchConstraintsWidgets.add(widget)
              }
              if (chainHead.firstMatchConstraintWidget == null) {
                chainHead.firstMatchConstraintWidget = widget
              }
              val lastMatch = chainHead.lastMatchConstraintWidget
              if (lastMatch != null) {
                // Threads the match-constraint widgets into their own linked list through
                // listNextMatchConstraintsWidget, in chain order.
                lastMatch.listNextMatchConstraintsWidget[n] = widget
              }
              chainHead.lastMatchConstraintWidget = widget
            }
          }
        }
        if (previous !== widget) {
          previous.nextChainWidget[n] = widget
        }

        // The next widget belongs to the chain only if it connects back to this one
        val nextTarget = list[index + 1].target
        var next: Widget? = null
        if (nextTarget != null) {
          val candidate: Widget = nextTarget.owner
          val backTarget = candidate.listAnchors[index].target
          if (backTarget != null && backTarget.owner === widget) {
            next = candidate
          }
        }
        if (next == null) {
          next = widget
          done = true
        }
        previous = widget
        widget = next
      }
      val firstVisible = chainHead.firstVisibleWidget
      if (firstVisible != null) {
        firstVisible.listAnchors[index].getMargin()
      }
      val lastVisible = chainHead.lastVisibleWidget
      if (lastVisible != null) {
        lastVisible.listAnchors[index + 1].getMargin()
      }
      chainHead.last = widget
      if (n == 0 && chainHead.isRtl) {
        // In a right-to-left horizontal chain the last widget becomes the head. The head's chain
        // style and bias are then read from that end.
        chainHead.head = widget
      } else {
        chainHead.head = first
      }
      // A chain with both defined and negative weights is complex. Its negative-weight widgets are
      // later fixed with a size equality instead of being treated as weight 1.
      chainHead.hasComplexMatchWeights = chainHead.hasDefinedWeights && chainHead.hasUndefinedWeights
    }
    chainHead.defined = true

    // Constraints are emitted only for chains whose first widget is in the given list, or for
    // every chain when the list is null.
    if (widgets == null || widgets.contains(first)) {
      val last: Widget = chainHead.last
      val firstVisibleWidget: Widget? = chainHead.firstVisibleWidget
      val lastVisibleWidget: Widget? = chainHead.lastVisibleWidget
      val head: Widget = chainHead.head
      var totalWeights = chainHead.totalWeight
      val isWrapContent = this.dimensionBehaviors[orientation] == 2
      val chainStyle = if (orientation == 0) head.horizontalChainStyle else head.verticalChainStyle
      val isChainSpread = chainStyle == 0
      val isChainSpreadInside = chainStyle == 1
      val isChainPacked = chainStyle == 2

      val containerAnchors = this.listAnchors
      var widget: Widget = first
      var done = false
      while (!done) {
        val begin = widget.listAnchors[offset]
        // Packed chains start at strength 1 and raise the strength to 8 for every widget after the
        // first. Other styles use 4, or 5 for spread match-constraint widgets, so the begin
        // equality is weaker than the greater-than bound added just before it.
        var strength = if (isChainPacked) 1 else 4
        var margin = begin.getMargin()
        val behaviors = widget.dimensionBehaviors
        val isMatchSpread = behaviors[orientation] == 3 && widget.matchConstraintDefault[orientation] == 0
        val beginTarget = begin.target
        // Every widget except the first adds its predecessor's end margin to its own begin margin,
        // so the gap holds both.
        if (beginTarget != null && widget !== first) {
          margin = beginTarget.getMargin() + margin
        }
        if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
          strength = 8
        }
        val target = begin.target
        if (target != null) {
          if (widget === firstVisibleWidget) {
            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6)
          } else {
            system.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 8)
          }
          if (isMatchSpread && !isChainPacked) {
            strength = 5
          }
          val equalityStrength =
            if (widget === firstVisibleWidget && isChainPacked && widget.orientationFlags[orientation]) 5 else strength
          system.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength)
        }
        val widgetAnchors = widget.listAnchors
        // When the container wraps its content, each widget's begin must stay at or after the
        // container's begin. Visible match-constraint widgets also need non-negative size.
        if (isWrapContent) {
          if (widget.visibility != 8 && behaviors[orientation] == 3) {
            system.addGreaterThan(widgetAnchors[offset + 1].solverVariable, widgetAnchors[offset].solverVariable, 0, 5)
          }
          system.addGreaterThan(widgetAnchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8)
        }
        val nextTarget = widgetAnchors[offset + 1].target
        var next: Widget? = null
        if (nextTarget != null) {
          val candidate: Widget = nextTarget.owner
          val backTarget = candidate.listAnchors[offset].target
          if (backTarget != null && backTarget.owner === widget) {
            next = candidate
          }
        }
        if (next != null) {
          widget = next
        } else {
          done = true
        }
      }

      // The last visible widget's end is tied to the chain end only when the last widget in the
      // chain has an end target. The lower-than bound at strength 6 always keeps that end before
      // the chain's outer target.
      if (lastVisibleWidget != null) {
        val lastAnchors = last.listAnchors
        if (lastAnchors[offset + 1].target != null) {
          val end = lastVisibleWidget.listAnchors[offset + 1]
          if (lastVisibleWidget.dimensionBehaviors[orientation] == 3 &&
            lastVisibleWidget.matchConstraintDefault[orientation] == 0 &&
            !isChainPacked && end.target.owner === this
          ) {
            system.addEquality(end.solverVariable, end.target.solverVariable, -end.getMargin(), 5)
          } else if (isChainPacked) {
            val endTarget = end.target
            if (endTarget.owner === this) {
              system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 4)
            }
          }
          system.addLowerThan(end.solverVariable, last.listAnchors[offset + 1].target.solverVariable, -end.getMargin(), 6)
        }
      }
      if (isWrapContent) {
        val containerEnd = containerAnchors[offset + 1].solverVariable
        val lastEnd = last.listAnchors[offset + 1]
        system.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 8)
      }

      // Distribute the size between weighted match-constraint widgets
      val weighted = chainHead.weightedMatchConstraintsWidgets
      if (weighted != null) {
        val count = weighted.size
        if (count > 1) {
          // With only undefined weights, each match widget counts as 1, so the total becomes the
          // match-widget count.
          if (chainHead.hasUndefinedWeights && !chainHead.hasComplexMatchWeights) {
            totalWeights = chainHead.widgetsMatchCount.toFloat()
          }
          var lastMatch: Widget? = null
          var lastWeight = 0f
          for (j in 0 until count) {
            val match = weighted[j] as Widget
            var currentWeight = match.weights[orientation]
            val matchAnchors = match.listAnchors
            // A negative weight becomes 1, unless the chain is complex. In that case the widget
            // gets end = begin at strength 4 and is left out of the ratio chain.
            if (currentWeight < 0f) {
              if (chainHead.hasComplexMatchWeights) {
                system.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 4)
                continue
              }
              currentWeight = 1f
            }
            // A zero weight ties end to begin with margin 0 at strength 8. The widget is never
            // stored as lastMatch, so it never takes part in a ratio row.
            if (currentWeight == 0f) {
              system.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 8)
            } else {
              if (lastMatch != null) {
                val lastAnchors = lastMatch.listAnchors
                val begin = lastAnchors[offset].solverVariable
                val end = lastAnchors[offset + 1].solverVariable
                val nextBegin = matchAnchors[offset].solverVariable
                val nextEnd = matchAnchors[offset + 1].solverVariable
                val row = system.createRow()
                row.constantValue = 0f
                if (totalWeights != 0f && lastWeight != currentWeight) {
                  if (lastWeight == 0f) {
                    row.variables.put(begin, 1f)
                    row.variables.put(end, -1f)
                  } else if (currentWeight == 0f) {
                    row.variables.put(nextBegin, 1f)
                    row.variables.put(nextEnd, -1f)
                  } else {
                    // Each weighted widget is linked to the previous one through one row. Weights
                    // 1 then 2 with a total of 3 give ratio (1/3)/(2/3) = 0.5. The row then holds
                    // 1 and -1 on the previous widget's begin and end, and 0.5 and -0.5 on this
                    // widget's end and begin.
                    val ratio = lastWeight / totalWeights / (currentWeight / totalWeights)
                    row.variables.put(begin, 1f)
                    row.variables.put(end, -1f)
                    row.variables.put(nextEnd, ratio)
                    row.variables.put(nextBegin, -ratio)
                  }
                } else {
                  row.variables.put(begin, 1f)
                  row.variables.put(end, -1f)
                  row.variables.put(nextEnd, 1f)
                  row.variables.put(nextBegin, -1f)
                }
                system.addConstraint(row)
              }
              lastWeight = currentWeight
              lastMatch = match
            }
          }
        }
      }

      // Packed chains, and chains with a single visible widget, are placed as one block. The first
      // visible begin and the last visible end are centred between the chain's outer targets,
      // using the head's bias.
      if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
        val begin = first.listAnchors[offset]
        var end = last.listAnchors[offset + 1]
        val beginTarget: SolverVariable? = begin.target?.solverVariable
        val endTarget: SolverVariable? = end.target?.solverVariable
        val firstBegin = firstVisibleWidget.listAnchors[offset]
        if (lastVisibleWidget != null) {
          end = lastVisibleWidget.listAnchors[offset + 1]
        }
        if (beginTarget != null && endTarget != null) {
          val bias = if (orientation == 0) head.horizontalBiasPercent else head.verticalBiasPercent
          val beginMargin = firstBegin.getMargin()
          val endMargin = end.getMargin()
          system.addCentering(firstBegin.solverVariable, beginTarget, beginMargin, bias, endTarget, end.solverVariable, endMargin, 7)
        }
      } else if (isChainSpread && firstVisibleWidget != null) {
        val matchCount = chainHead.widgetsMatchCount
        // Strength 8 is used only when every widget in the chain is a match-constraint widget.
        // Otherwise the centerings use 5.
        val applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount
        var previousVisible: Widget = firstVisibleWidget
        var current: Widget? = previousVisible
        while (current != null) {
          var next: Widget? = current.nextChainWidget[orientation]
          // Widgets whose visibility is 8 are skipped. Each visible widget is then centred between
          // the previous visible widget's end and the next visible widget's begin.
          while (next != null && next.visibility == 8) {
            next = next.nextChainWidget[orientation]
          }
          if (next != null || current === lastVisibleWidget) {
            val currentAnchors = current.listAnchors
            val beginAnchor = currentAnchors[offset]
            val begin: SolverVariable? = beginAnchor.solverVariable
            var beginTarget: SolverVariable? = beginAnchor.target?.solverVariable
            // After the first widget, the begin target is the previous visible widget's end. The
            // first visible widget instead uses the chain's own outer begin target.
            if (previousVisible !== current) {
              beginTarget = previousVisible.listAnchors[offset + 1].solverVariable
            } else if (current === firstVisibleWidget) {
              beginTarget = first.listAnchors[offset].target?.solverVariable
            }
            val ownBeginMargin = beginAnchor.getMargin()
            var endMargin = currentAnchors[offset + 1].getMargin()
            val endTargetAnchor = if (next != null) next.listAnchors[offset] else last.listAnchors[offset + 1].target
            val endTarget: SolverVariable? = endTargetAnchor?.solverVariable
            val end: SolverVariable? = currentAnchors[offset + 1].solverVariable
            if (endTargetAnchor != null) {
              endMargin = endTargetAnchor.getMargin() + endMargin
            }
            var beginMargin = previousVisible.listAnchors[offset + 1].getMargin() + ownBeginMargin
            if (begin != null && beginTarget != null && endTarget != null && end != null) {
              if (current === firstVisibleWidget) {
                beginMargin = firstVisibleWidget.listAnchors[offset].getMargin()
              }
              if (current === lastVisibleWidget) {
                endMargin = current.listAnchors[offset + 1].getMargin()
              }
              system.addCentering(begin, beginTarget, beginMargin, 0.5f, endTarget, end, endMargin, if (applyFixedEquality) 8 else 5)
            }
          }
          if (current.visibility != 8) {
            previousVisible = current
          }
          current = next
        }
      } else if (isChainSpreadInside && firstVisibleWidget != null) {
        val matchCount = chainHead.widgetsMatchCount
        val applyFixedEquality = matchCount > 0 && chainHead.widgetsCount == matchCount
        var current: Widget? = firstVisibleWidget
        var previousVisible: Widget = firstVisibleWidget
        while (current != null) {
          var next: Widget? = current.nextChainWidget[orientation]
          while (next != null && next.visibility == 8) {
            next = next.nextChainWidget[orientation]
          }
          // Spread-inside centres only the inner visible widgets. The first and last visible
          // widgets are pinned to the chain ends by the equalities after this loop.
          if (current !== firstVisibleWidget && current !== lastVisibleWidget && next != null) {
            if (next === lastVisibleWidget) {
              next = null
            }
            val currentAnchors = current.listAnchors
            val beginAnchor = currentAnchors[offset]
            val begin: SolverVariable? = beginAnchor.solverVariable
            val beginTarget: SolverVariable? = previousVisible.listAnchors[offset + 1].solverVariable
            val beginMargin = beginAnchor.getMargin()
            val endMargin = currentAnchors[offset + 1].getMargin()
            val endAnchor: app.layout.Anchor?
            val endVariable: SolverVariable?
            val endTargetVariable: SolverVariable?
            if (next != null) {
              val nextBegin = next.listAnchors[offset]
              endAnchor = nextBegin
              endVariable = nextBegin.solverVariable
              endTargetVariable = nextBegin.target?.solverVariable
            } else {
              endAnchor = lastVisibleWidget!!.listAnchors[offset]
              endVariable = endAnchor?.solverVariable
              endTargetVariable = currentAnchors[offset + 1].solverVariable
            }
            val totalEndMargin = if (endAnchor != null) endAnchor.getMargin() + endMargin else endMargin
            val totalBeginMargin = previousVisible.listAnchors[offset + 1].getMargin() + beginMargin
            val strength = if (applyFixedEquality) 8 else 4
            if (begin != null && beginTarget != null && endVariable != null && endTargetVariable != null) {
              system.addCentering(begin, beginTarget, totalBeginMargin, 0.5f, endVariable, endTargetVariable, totalEndMargin, strength)
            }
          }
          if (current.visibility != 8) {
            previousVisible = current
          }
          current = next
        }
        val begin = firstVisibleWidget.listAnchors[offset]
        val beginTarget = first.listAnchors[offset].target
        val end = lastVisibleWidget!!.listAnchors[offset + 1]
        val endTarget = last.listAnchors[offset + 1].target
        if (beginTarget != null) {
          // With two or more visible widgets the ends are pinned separately. A single visible
          // widget is centred between both outer targets instead.
          if (firstVisibleWidget !== lastVisibleWidget) {
            system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5)
          } else if (endTarget != null) {
            system.addCentering(
              begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5f,
              end.solverVariable, endTarget.solverVariable, end.getMargin(), 5
            )
          }
        }
        if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
          system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5)
        }
      }

      // Spread chains with at least two visible widgets get one more centering, at 0.5 and
      // strength 5, from the first visible begin to the outer end target.
      if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget !== lastVisibleWidget) {
        val firstAnchors = firstVisibleWidget.listAnchors
        val begin = firstAnchors[offset]
        val lastWidget: Widget = lastVisibleWidget ?: firstVisibleWidget
        var end = lastWidget.listAnchors[offset + 1]
        val beginTarget: SolverVariable? = begin.target?.solverVariable
        val endTarget: SolverVariable? = end.target?.solverVariable
        var lastVariable: SolverVariable? = null
        // When hidden widgets follow the last visible one, the end target comes from the real last
        // widget's end anchor, not from the visible widget.
        if (last !== lastWidget) {
          val lastTarget = last.listAnchors[offset + 1].target
          if (lastTarget != null) {
            lastVariable = lastTarget.solverVariable
          }
        } else {
          lastVariable = endTarget
        }
        if (firstVisibleWidget === lastWidget) {
          end = firstAnchors[offset + 1]
        }
        if (beginTarget != null && lastVariable != null) {
          val beginMargin = begin.getMargin()
          val endMargin = lastWidget.listAnchors[offset + 1].getMargin()
          system.addCentering(begin.solverVariable, beginTarget, beginMargin, 0.5f, lastVariable, end.solverVariable, endMargin, 5)
        }
      }
    }
  }
}

/**
 * Uses the identity hash code, not hashCode(), so an override does not change it. A null argument
 * gives "0".
 */
fun hexAddress(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

fun KotlinType.isFlexible(): Boolean = unwrap() is FlexibleType

/** Open a file sink that appends to a file. */
@Throws(FileNotFoundException::class)
fun File.appendingSink(): OutputSink {
  // Opens the file with append set to true, so existing contents are kept. A path that cannot be
  // opened throws FileNotFoundException.
  val stream = FileOutputStream(this, true)
  return OutputSink(stream, Timeout())
}

fun Sink.asBufferedSink(): SinkBuffer = SinkBuffer(this)

/** Returns the parent activity intent of [activity], or null when it has none. */
fun getParentActivityIntent(activity: Activity): Intent? {
  // The platform's own parentActivityIntent is tried first. The manifest lookup runs only when
  // that returns null.
  val intent = activity.parentActivityIntent
  if (intent != null) {
    return intent
  }
  val parentName: String?
  try {
    // A lookup failure for the activity itself is rethrown as IllegalArgumentException. A failure
    // for the named parent is logged and gives null below.
    parentName = getParentActivityName(activity, activity.componentName)
  } catch (e: PackageManager.NameNotFoundException) {
    throw IllegalArgumentException(e)
  }
  if (parentName == null) {
    return null
  }
  // The parent name is resolved against the activity's own package through this ComponentName
  // constructor.
  val target = ComponentName(activity, parentName)
  try {
    return if (getParentActivityName(activity, target) == null) {
      Intent.makeMainActivity(target)
    } else {
      Intent().setComponent(target)
    }
  } catch (e: PackageManager.NameNotFoundException) {
    Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentName' in manifest")
    return null
  }
}

fun toDebugString(continuation: ContinuationRef): String {
  val result: String
  // Dispatched tasks use their own toString. For other continuations the "name@hex" text is built
  // inside try, because toString() may throw.
  if (continuation is DispatchedTask) {
    result = continuation.toString()
  } else {
    var outcome: Any
    try {
      outcome = "$continuation@${hexAddress(continuation)}"
    } catch (e: Throwable) {
      // The thrown Throwable is passed to cpM0EK, and ResultSupport.exceptionOrNull checks the
      // result. When it reports an exception, the text falls back to the class name plus the
      // identity hash in hex.
      outcome = com.facebook.appevents.vD.cpM0EK(e)
    }
    result = (
      if (ResultSupport.exceptionOrNull(outcome) != null) {
        continuation.javaClass.name + "@" + hexAddress(continuation)
      } else {
        outcome
      }
      ) as String
  }
  return result
}

/** Throws for the fields whose bits are set in [goldenMask] but not in [seenMask]. */
fun throwMissingFieldException(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor) {
  val missingFields = ArrayList<String>()
  // Missing bits are the required bits not seen. For example, seen 0b0101 and golden 0b0111 give
  // 0b0010, which names the element at index 1. All 32 bit positions are scanned, lowest first.
  var missingFieldsBits = seenMask.inv() and goldenMask
  for (i in 0 until 32) {
    if ((missingFieldsBits and 1) != 0) {
      missingFields.add(descriptor.getElementName(i))
    }
    missingFieldsBits = missingFieldsBits ushr 1
  }
  val serialName = descriptor.getSerialName()
  // One missing field gives the singular message. Any other count, including zero, uses the plural
  // form, and the function throws in every case.
  val message = if (missingFields.size == 1) {
    androidx.activity.qIC.d(
      StringBuilder("Field '"), missingFields[0],
      "' is required for type with serial name '", serialName, "', but it was missing"
    )
  } else {
    "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
  }
  throw MissingFieldException(missingFields, message, null)
}

/**
 * A serializer whose descriptor already reports nullable is returned unchanged, so it is never
 * wrapped twice.
 */
fun Serializer.asNullable(): Serializer =
  if (!getDescriptor().isNullable()) NullableSerializer(this) else this

fun KotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

fun parseSeiPayload(
  presentationTimeUs: Long,
  ccDataBuffer: ParsableBytes,
  output: Array<TrackOutput>
) {
  val ccType = ccDataBuffer.readUnsignedByte()
  // Bit 0x40 of the first byte must be set, or nothing is written. The byte after it is skipped
  // before the caption data.
  if ((ccType and 0x40) == 0) {
    return
  }
  ccDataBuffer.skipBytes(1)
  // The low five bits of the first byte give a count of 3-byte units. For example, 0x43 gives 3 ×
  // 3 = 9 bytes.
  val sampleLength = (ccType and 0x1f) * 3
  val sampleStartPosition = ccDataBuffer.position
  for (trackOutput in output) {
    // Rewinding before each output lets every track read the same bytes. Afterwards the position
    // is wherever the last output stopped.
    ccDataBuffer.setPosition(sampleStartPosition)
    trackOutput.sampleData(sampleLength, ccDataBuffer)
    // Metadata is written only when presentationTimeUs differs from this constant. Sample data is
    // written either way.
    if (presentationTimeUs != -9223372036854775807L) {
      trackOutput.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
    }
  }
}

fun mainScope(): ContextScope {
  // A supervisor job is combined with the main dispatcher from MainDispatcherHolder.
  val job = SupervisorJobs.create()
  val context = job.plus(MainDispatcherHolder.dispatcher)
  return ContextScope(context)
}

fun createWrappedSerializer(serializer: Serializer): WrappedSerializer {
  val kind = SerializerKinds.DEFAULT
  return WrappedSerializer(kind, serializer, 1)
}

/** Relative luminance Y (0..100) of L* = 50. */
fun midToneY(): Float = Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f

/** Bit 0 of [mask] takes the arguments and bit 1 the annotations from [type]. */
fun replaceArguments(
  type: KotlinType,
  arguments: List<*>?,
  annotations: Annotations?,
  mask: Int,
): KotlinType {
  // Each clear mask bit requires a non-null argument, or the !! throws. A set bit reuses the
  // type's own arguments or annotations.
  val newArguments: List<*> = if ((mask and 1) != 0) type.getArguments() else arguments!!
  val newAnnotations: Annotations = if ((mask and 2) != 0) type.getAnnotations() else annotations!!
  val newArgumentsForUpperBound: List<*>? = if ((mask and 4) != 0) newArguments else null
  // The test groups as (non-empty arguments that are a different list instance) or (different
  // annotations instance). Without a change, the type is returned as is, and empty new arguments
  // alone never cause a copy.
  if (newArguments.isNotEmpty() && newArguments !== type.getArguments() || newAnnotations !== type.getAnnotations()) {
    // An empty AnnotationsImpl is replaced by AnnotationDefaults.EMPTY before being combined with
    // the existing attributes.
    val newAttributes = kotlin.jvm.internal.dGt.oTYx(
      type.getAttributes(),
      if (newAnnotations is AnnotationsImpl && newAnnotations.isEmpty()) AnnotationDefaults.EMPTY else newAnnotations
    )
    // Flexible types get both bounds copied through copyType and are rebuilt with
    // TypeFactory.flexibleType. Simple types are copied directly.
    return when (val unwrapped = type.unwrap()) {
      is FlexibleType -> TypeFactory.flexibleType(
        copyType(unwrapped.lowerBound, newArguments, newAttributes),
        copyType(unwrapped.upperBound, newArgumentsForUpperBound ?: newArguments, newAttributes)
      )
      is SimpleType -> copyType(unwrapped, newArguments, newAttributes)
      else -> throw NoWhenBranchMatchedException()
    }
  }
  return type
}
