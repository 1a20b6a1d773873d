/*
 * Bundles many unrelated roles into one class whose three untyped slots, primary, secondary and
 * tertiary, hold whatever each role needs, with kind recording which role the constructor chose.
 * Constructors fill the slots, and the methods then read, cast and sometimes replace them. A
 * method therefore works only on an instance built by the matching constructor or filled by the
 * matching setters; otherwise it fails with a ClassCastException or NullPointerException when
 * called. The roles include resettable-stream image probing and decoding, a single-format payload
 * reader, extractor selection by sniffing, an HTTPS GET with an encoded query string, builders
 * that check required properties, a transactional insert and constraint-layout measuring.
 */
package app.core

import analyzer.Measure
import analyzer.Measurer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.g2pRGdSu
import anim.AnimatedValue
import assertions.Assertions
import bitmap.BitmapResource
import bitmap.ImageReader
import bitmap.RecyclableBufferedInputStream
import app.dispatch.SwitchingCallback as ResultCallback
import chunks.ChunkConsumer
import chunks.ChunkInput
import chunks.ChunkSource
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.eGYoV
import com.google.common.collect.ImmutableList
import com.google.common.collect.UnmodifiableListIterator
import com.music.player.mega.data.MusicDB
import com.music.player.mega.page.main.MainActivity
import completion.CompletionCallback
import completion.CompletionSource
import contracts.IndexedResultContract
import contracts.ResultContract
import crashcommon.CommonUtils
import crashreport.Signal
import datareader.DataReader
import datatransport.Priority
import descriptors.ClassifierDescriptor
import encoders.EncodingException
import encoders.ObjectEncoder
import engine.Resource
import extractor.DefaultExtractorInput
import extractor.Extractor
import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.ExtractorsFactory
import extractor.TrackOutput
import format.Format
import format.FormatBuilder
import frame.FrameInfo
import gif.GifDrawable
import installations.TokenResponseCode
import installations.TokenResult
import legacyassertions.LegacyAssertions
import legacyextractor.LegacyDefaultExtractorInput
import legacyextractor.LegacyExtractor
import legacyextractor.LegacyExtractorInput
import legacyextractor.LegacyExtractorOutput
import legacyextractor.LegacyExtractorsFactory
import legacymp3.LegacyMp3Extractor
import legacysource.LegacyUnrecognizedInputFormatException
import load.Options
import model.RecordEntity
import mp3.Mp3Extractor
import network.HttpResponse
import parsing.UnrecognizedInputFormatException
import pool.ArrayPool
import pool.BitmapPool
import protobuf.ProtobufEncoderContext
import room.Database
import room.InsertionAdapter
import scheduling.ConfigValue
import shared.EntityAdapter
import shared.PlatformProvider
import shared.SqlStatement
import stream.SourceInputStream
import transcode.ResourceTranscoder
import transport.TransportContext
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import twilight.TwilightState
import upstream.DataSource
import upstream.DataSourceFactory
import upstream.DefaultDataSource
import upstream.HttpDataSourceFactory
import upstream.TransferListener
import util.ParsableByteArray
import util.TimestampAdjuster
import widgets.ConstraintWidget
import widgets.ConstraintWidgetContainer
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import javax.net.ssl.HttpsURLConnection

/**
 * The five interfaces are all implemented on every instance, but each override only works for the
 * kind whose constructor put the expected objects into the slots.
 */
open class CacheError : SectionPayloadReader, ImageReader, ResourceTranscoder, DataSourceFactory, ChunkConsumer {
    /**
     * Selects which role this instance plays; the meaning of primary, secondary and tertiary depends on it.
     */
    @JvmField
    var kind = 0

    /**
     * Its type varies by kind, for example a Format for kind 5, a LifecycleRegistry for kind 3 or
     * the backing byte array for kind 19.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 8 gets a fresh FrameInfo and null tertiary, kinds 11, 12, 17, 20 and 23 leave all three
     * slots null, and every other kind gets empty lists in primary and secondary. For example,
     * CacheError(5) holds two empty lists, not the Format that the String constructor builds for
     * kind 5.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = FrameInfo()
                tertiary = null
            }

            11, 12, 17, 20, 23 -> {
            }

            else -> {
                primary = Collections.emptyList<Any>()
                secondary = Collections.emptyList<Any>()
            }
        }
    }

    /**
     * The argument is discarded, and kind 17 leaves all three slots null.
     */
    constructor(ignored: Any?) : this(17)

    /**
     * Only primary is set here, so secondary and tertiary start null.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
    }

    /**
     * The three values are stored in the order given, which suits the property builders below that
     * check each slot before building.
     */
    constructor(rom: Any?, mcv: Any?, config: Any?, kind: Int) {
        this.kind = kind
        primary = rom
        secondary = mcv
        tertiary = config
    }

    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, outerType: CacheError?) {
        kind = 26
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outerType
    }

    /**
     * The location manager in secondary is what getLastKnownLocation queries, and tertiary starts
     * with a fresh TwilightState.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 1
        primary = context
        secondary = locationManager
        tertiary = TwilightState()
    }

    /**
     * The empty set in primary collects completion callbacks that dispatchCompletion later drains,
     * and the controller is kept in tertiary.
     */
    constructor(controller: CompletionSource) {
        kind = 13
        primary = HashSet<Any?>()
        tertiary = controller
    }

    constructor(context: Context) : this(context, HttpDataSourceFactory())

    /**
     * The application context is stored rather than the context passed in, so a data source built
     * later does not hold the caller's context. Tertiary starts null, so createDataSource attaches
     * no transfer listener unless one is assigned afterwards.
     */
    constructor(context: Context, httpFactory: HttpDataSourceFactory) {
        kind = 16
        primary = context.applicationContext
        secondary = httpFactory
    }

    /**
     * The Handler is bound to the looper of the constructing thread, and postDispatch posts every
     * lifecycle event to it.
     */
    constructor(provider: LifecycleOwner) {
        kind = 3
        primary = LifecycleRegistry(provider)
        secondary = Handler()
    }

    /**
     * Both launchers are registered during construction because AndroidX requires
     * registerForActivityResult before the activity reaches STARTED. The launchers are kept in
     * secondary and tertiary.
     */
    constructor(activity: MainActivity) {
        kind = 24
        primary = activity
        secondary = activity.registerForActivityResult(ResultContract(), ResultCallback(22))
        tertiary = (primary as MainActivity).registerForActivityResult(IndexedResultContract(0), ResultCallback(23))
    }

    /**
     * The adapter and statement both receive this instance, and insert later casts secondary to
     * InsertionAdapter to write rows inside a transaction on the database in primary.
     */
    constructor(db: MusicDB) {
        kind = 0
        primary = db
        secondary = EntityAdapter(this, db, 7)
        tertiary = SqlStatement(this, db, 1)
    }

    /**
     * Like kind 8 from the Int constructor, but tertiary holds the value that takeResult returns
     * by default.
     */
    constructor(value: AnimatedValue?) {
        kind = 8
        primary = FrameInfo()
        tertiary = value
    }

    /**
     * Tertiary starts as an empty header map, so executeGet sends no extra headers unless entries
     * are added first.
     */
    constructor(url: String?, queryParams: HashMap<*, *>?) {
        kind = 21
        primary = url
        secondary = queryParams
        tertiary = HashMap<Any?, Any?>()
    }

    /**
     * The Format carries only the sample MIME type, and init hands it to the track output created
     * there.
     */
    constructor(mimeType: String?) {
        kind = 5
        val builder = FormatBuilder()
        builder.sampleMimeType = mimeType
        primary = Format(builder)
    }

    /**
     * Primary collects the children that need measuring, secondary is the Measure reused for every
     * widget, and tertiary is the container that updateLayout lays out.
     */
    constructor(container: ConstraintWidgetContainer?) {
        kind = 2
        primary = ArrayList<Any?>()
        secondary = Measure()
        tertiary = container
    }

    constructor(provider: PlatformProvider, ignored: Int) : this(provider)

    /**
     * The resource lookup runs first, so a present version string wins over the asset probe.
     * Primary becomes an empty string when either platform is found, and both slots stay null when
     * neither is.
     */
    constructor(provider: PlatformProvider) {
        kind = 18
        tertiary = provider
        val resourceId = CommonUtils.getResourcesIdentifier(
            provider.context as Context,
            "com.google.firebase.crashlytics.unity_version",
            "string"
        )
        if (resourceId != 0) {
            primary = ""
            secondary = (provider.context as Context).resources.getString(resourceId)
            val message = "Unity Editor version is: " + (secondary as String?)
            // Level 2 is Log.VERBOSE, so the message is only written when verbose logging is
            // enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            val hasFlutterAssets: Boolean
            if ((provider.context as Context).assets != null) {
                // Opening the asset only probes whether it exists; the stream is closed at once
                // and an IOException counts as absent.
                hasFlutterAssets = try {
                    val stream: InputStream? = (provider.context as Context).assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    true
                } catch (e: IOException) {
                    false
                }
            } else {
                hasFlutterAssets = false
            }
            if (hasFlutterAssets) {
                primary = ""
                secondary = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Data from readChunk goes into buffer starting at offset[0], and that shared cell then
     * advances past what was read.
     */
    constructor(source: ChunkSource?, buffer: ByteArray?, offset: IntArray?) {
        kind = 19
        tertiary = source
        primary = buffer
        secondary = offset
    }

    /**
     * The parser list and array pool are kept for getImageType and getImageOrientation, while
     * primary wraps the stream that every read resets.
     */
    constructor(arrayPool: ArrayPool, stream: SourceInputStream?, parsers: List<*>) {
        kind = 9
        com.facebook.internal.p0e.irGcuCA(arrayPool)
        secondary = arrayPool
        com.facebook.internal.p0e.irGcuCA(parsers)
        tertiary = parsers
        primary = eGYoV(stream, arrayPool)
    }

    /**
     * Only secondary is required here; primary and tertiary may be null. When secondary is null
     * the exception message reads "Missing required properties: tokenExpirationTimestamp".
     */
    fun buildTokenResult(): TokenResult {
        val str = if ((secondary as Long?) == null) " tokenExpirationTimestamp" else ""
        if (str.isEmpty()) {
            return TokenResult(
                (primary as String?), (secondary as Long?),
                (tertiary as TokenResponseCode?)
            )
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        // The parsers are tried against the shared stream, so it is reset to its mark first and
        // each probe starts from the same position as the others and decodeBitmap.
        val list = tertiary as List<ImageHeaderParser>
        val resettingStream = (primary as eGYoV).d as RecyclableBufferedInputStream
        resettingStream.reset()
        return com.facebook.appevents.vD.SB3eh(
            secondary as ArrayPool,
            resettingStream, list
        )
    }

    /**
     * Resetting first lets decoding start at the marked position even after a header probe has
     * read ahead.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val resettingStream = (primary as eGYoV).d as RecyclableBufferedInputStream
        resettingStream.reset()
        return BitmapFactory.decodeStream(resettingStream, null, options)
    }

    /**
     * Fixing markLimit at the current buffer length, under the stream's own lock, stops the buffer
     * growing to keep a mark during later reads.
     */
    override fun stopGrowingBuffers() {
        val resettingStream = (primary as eGYoV).d as RecyclableBufferedInputStream
        synchronized(resettingStream) {
            resettingStream.markLimit = resettingStream.buffer.size
        }
    }

    /**
     * This must run before consume, which needs both the stored adjuster and the track output.
     * Each call advances the id generator before creating the track of type 5 and announcing the
     * initial Format.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        val trackOutput = output.track(idGenerator.getTrackId(), 5)
        tertiary = trackOutput
        trackOutput.format(primary as Format)
    }

    /**
     * A payload is written only when both the sample time and the timestamp offset are known;
     * otherwise it is dropped. The time is the last unadjusted time plus the offset or, before any
     * sample, the adjuster's first sample timestamp.
     */
    override fun consume(data: ParsableByteArray) {
        Assertions.checkStateNotNull(secondary as TimestampAdjuster?)
        val adjuster = secondary as TimestampAdjuster
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedUs
            if (lastUnadjustedUs != TIME_UNSET) lastUnadjustedUs + adjuster.offsetUs else adjuster.getFirstSampleTimestampUs()
        }
        val offsetUs = (secondary as TimestampAdjuster).getTimestampOffsetUs()
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = primary as Format
            // The format is re-announced only when the offset changes, and the updated copy
            // replaces primary so later calls compare against it.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = FormatBuilder(format)
                builder.subsampleOffsetUs = offsetUs
                val updated = Format(builder)
                primary = updated
                (tertiary as TrackOutput).format(updated)
            }
            // The whole unread remainder is one sample; with limit 120 and readPosition 20 it
            // writes 100 bytes with flags 1 at sampleTimeUs.
            val sampleSize = data.limit - data.readPosition
            (tertiary as TrackOutput).sampleData(sampleSize, data)
            (tertiary as TrackOutput).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in primary and handed to the transcoder
     * in secondary. A GifDrawable goes unchanged to the transcoder in tertiary, and any other
     * drawable yields null.
     */
    override fun transcode(resource: Resource, options: Options): Resource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (secondary as ResourceTranscoder)
                .transcode(BitmapResource.obtain(drawable.bitmap, primary as BitmapPool?), options)
        }
        if (drawable is GifDrawable) {
            return (tertiary as ResourceTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Each call builds a new DefaultDataSource around a fresh upstream source from the factory in
     * secondary, adding the listener only when tertiary is non-null.
     */
    override fun createDataSource(): DataSource {
        val defaultDataSource =
            DefaultDataSource(primary as Context, (secondary as DataSourceFactory).createDataSource())
        val transferListener = tertiary as TransferListener?
        if (transferListener != null) {
            defaultDataSource.addTransferListener(transferListener)
        }
        return defaultDataSource
    }

    /**
     * The request URL comes from buildUrl with primary and secondary, and the headers come from
     * tertiary. Both timeouts are 10 seconds, and the body is read as UTF-8 in 8192-character
     * chunks. The stream is closed and the connection dropped even when reading fails.
     */
    @Throws(IOException::class)
    fun executeGet(): HttpResponse {
        var stream: InputStream? = null
        var responseCode = 0
        var `is`: String? = null
        var urlConnection: HttpsURLConnection? = null
        try {
            val url = buildUrl(
                (primary as String), (secondary as Map<*, *>)
            )
            val origin = "GET Request URL: $url"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", origin, null)
            }
            val httpUrl = URL(url)
            urlConnection = httpUrl.openConnection() as HttpsURLConnection
            urlConnection.readTimeout = 10000
            urlConnection.connectTimeout = 10000
            urlConnection.requestMethod = "GET"
            for ((key, value) in (tertiary as Map<String, String>)) {
                urlConnection.addRequestProperty(key, value)
            }
            urlConnection.connect()
            responseCode = urlConnection.responseCode
            // For error status codes HttpURLConnection throws here, so the IOException propagates
            // and no HttpResponse is returned.
            stream = urlConnection.inputStream
            if (stream != null) {
                val br = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val cbuf = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = br.read(cbuf)
                    if (read == -1) {
                        `is` = sb.toString()
                        break
                    }
                    sb.append(cbuf, 0, read)
                }
            }
        } finally {
            stream?.close()
            urlConnection?.disconnect()
        }
        return HttpResponse(
            responseCode,
            `is`
        )
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val list = tertiary as List<ImageHeaderParser>
        val resettingStream = (primary as eGYoV).d as RecyclableBufferedInputStream
        resettingStream.reset()
        return com.facebook.appevents.vD.yRLq(
            secondary as ArrayPool,
            resettingStream,
            list
        )
    }

    /**
     * Null data writes nothing. Otherwise the encoder is looked up by the exact runtime class, so
     * a subclass with no entry of its own fails with EncodingException even if its parent has one.
     */
    @Throws(IOException::class)
    fun encode(data: Any?, os: ByteArrayOutputStream) {
        val encoders = primary as Map<*, *>?
        val encoderContext = ProtobufEncoderContext(
            os,
            encoders,
            secondary as Map<*, *>?,
            (tertiary as ObjectEncoder?)
        )
        if (data != null) {
            val encoder = encoders!![data.javaClass] as ObjectEncoder?
                ?: throw EncodingException("No encoder for " + data.javaClass.toString())
            encoder.encode(data, encoderContext)
        }
    }

    /**
     * A fresh input at the given position always replaces tertiary, but an extractor chosen by an
     * earlier call is kept and sniffing is skipped. A single candidate is used without sniffing,
     * and among several the first that sniffs true wins. An empty list throws with "()" in the
     * message, and two unmatched candidates named A and B give "(A, B)".
     */
    @Throws(IOException::class)
    fun openWithExtractors(
        reader: DataReader?,
        sh: Uri, headers: Map<*, *>?, encryptionKey: Long,
        position: Long, outputFD: ExtractorOutput?
    ) {
        val extractorInput =
            DefaultExtractorInput(reader, encryptionKey, position)
        tertiary = extractorInput
        if ((secondary as Extractor?) != null) {
            return
        }
        val extractorUris = (primary as ExtractorsFactory).createExtractors(sh, headers)
        if (extractorUris.size == 1) {
            secondary = extractorUris[0]
        } else {
            for (extractor in extractorUris) {
                try {
                    if (extractor.sniff(extractorInput)) {
                        secondary = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // A truncated stream only means this extractor could not recognise it.
                } finally {
                    // Sniffing may only peek, so unless an extractor has matched, the read
                    // position must still equal encryptionKey. Resetting the peek position lets
                    // the next candidate see the data from the start.
                    Assertions.checkState(secondary != null || extractorInput.readPosition == encryptionKey)
                    extractorInput.peekBufferPosition = 0
                }
            }
            if (secondary == null) {
                val names = StringBuilder()
                for (i in extractorUris.indices) {
                    names.append(extractorUris[i].javaClass.simpleName)
                    if (i < extractorUris.size - 1) {
                        names.append(", ")
                    }
                }
                throw UnrecognizedInputFormatException(
                    "None of the available extractors (" + names.toString() + ") could read the stream."
                )
            }
        }
        (secondary as Extractor).init(outputFD)
    }

    /**
     * Mirrors openWithExtractors for the legacy types, with the input bounded by position and
     * length and the read position checked against position.
     */
    @Throws(IOException::class)
    fun selectExtractor(
        inChannel: DataSource?, uri: Uri,
        responseHeaders: Map<*, *>?, position: Long, length: Long, output: LegacyExtractorOutput?
    ) {
        val extractorInput =
            LegacyDefaultExtractorInput(inChannel, position, length)
        tertiary = extractorInput
        if ((secondary as LegacyExtractor?) != null) {
            return
        }
        val extractorUris = (primary as LegacyExtractorsFactory).createExtractors(uri, responseHeaders)
        if (extractorUris.size == 1) {
            secondary = extractorUris[0]
        } else {
            for (extractor in extractorUris) {
                try {
                    if (extractor.sniff(extractorInput)) {
                        secondary = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // A truncated stream only means this extractor could not recognise it.
                } finally {
                    LegacyAssertions.checkState(secondary != null || extractorInput.readPosition == position)
                    extractorInput.peekBufferPosition = 0
                }
            }
            if (secondary == null) {
                val names = StringBuilder()
                for (i in extractorUris.indices) {
                    names.append(extractorUris[i].javaClass.simpleName)
                    if (i < extractorUris.size - 1) {
                        names.append(", ")
                    }
                }
                throw LegacyUnrecognizedInputFormatException(
                    "None of the available extractors (" + names.toString() + ") could read the stream."
                )
            }
        }
        (secondary as LegacyExtractor).init(output)
    }

    /**
     * Kind 4 reads the position from the current ExtractorInput and every other kind from the
     * legacy input. The result is -1 when no input has been opened or release has cleared it.
     */
    val position: Long
        get() = when (kind) {
            4 -> {
                (tertiary as ExtractorInput?)?.position ?: -1L
            }

            else -> {
                (tertiary as LegacyExtractorInput?)?.position ?: -1L
            }
        }

    /**
     * An extractor must already have been chosen; after release, secondary is null and the cast
     * fails.
     */
    fun seek(seekPosition: Long, timeUs: Long) {
        when (kind) {
            4 -> {
                (secondary as Extractor).seek(seekPosition, timeUs)
            }

            else -> {
                (secondary as LegacyExtractor).seek(seekPosition, timeUs)
            }
        }
    }

    /**
     * Both slots are cleared, so the next open or select creates a new input and chooses an
     * extractor again.
     */
    fun release() {
        when (kind) {
            4 -> {
                if (secondary != null) {
                    (secondary as Extractor).release()
                    secondary = null
                }
                tertiary = null
            }

            else -> {
                if (secondary != null) {
                    (secondary as LegacyExtractor).release()
                    secondary = null
                }
                tertiary = null
            }
        }
    }

    /**
     * Only an MP3 extractor is affected, and for kind 4 the real implementation is unwrapped
     * first; any other extractor, or none, is left alone.
     */
    fun markCancelled() {
        when (kind) {
            4 -> {
                if (secondary != null) {
                    val extractor = (secondary as Extractor).getUnderlyingImplementation()
                    (extractor as? Mp3Extractor)?.disableSeeking = true
                }
            }

            else -> {
                (secondary as? LegacyMp3Extractor)?.disableSeeking = true
            }
        }
    }

    /**
     * The previous pending runnable runs synchronously before the new event is queued, so an event
     * posted earlier is never delivered after a later one. The new runnable goes to the front of
     * the handler queue.
     */
    fun postDispatch(event: Lifecycle.Event) {
        val pending = tertiary as g2pRGdSu?
        pending?.run()
        val runnable = g2pRGdSu(primary as LifecycleRegistry, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * The callbacks are copied and the set is cleared before any are notified, so a callback that
     * registers again lands in the now-empty set for the next dispatch. Each callback receives 1
     * on success and 3 otherwise, along with the error.
     */
    fun dispatchCompletion(error: Exception?, success: Boolean) {
        secondary = null
        val snapshot = ImmutableList.copyOf(primary as Set<*>)
        (primary as MutableSet<*>).clear()
        val iterator: UnmodifiableListIterator<*> = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val callback = iterator.next() as CompletionCallback
            callback.onCompleted(if (success) 1 else 3, error)
        }
    }

    /**
     * The single FrameInfo in primary is overwritten on every call, so a value read from it in
     * takeResult is valid only until the next call.
     */
    fun get(
        startFrame: Float, endFrame: Float, startValue: Any?,
        endValue: Any?, linearProgress: Float, interpolatedProgress: Float, overallProgress: Float
    ): Any? {
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return takeResult(frameInfo)
    }

    /**
     * The default ignores the frame data and returns whatever tertiary holds; subclasses override
     * it to compute a value.
     */
    open fun takeResult(frameInfo: FrameInfo?): Any? {
        return this.tertiary
    }

    /**
     * With offset[0] at 10 and length 4, bytes go to indices 10 to 13 and the offset becomes 14.
     * The input is closed even when the read throws, in which case the offset is left unchanged.
     */
    @Throws(IOException::class)
    override fun readChunk(length: Int, inputStream: ChunkInput) {
        try {
            inputStream.read(this.primary as ByteArray, (this.secondary as IntArray)[0], length)
            (this.secondary as IntArray)[0] += length
        } finally {
            inputStream.close()
        }
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.primary = backendName
    }

    fun setPriority(priority: Priority?) {
        if (priority == null) throw NullPointerException("Null priority")
        this.tertiary = priority
    }

    /**
     * Secondary is optional; when both required slots are empty the message is "Missing required
     * properties: backendName priority".
     */
    fun buildConfig(): TransportContext {
        var str = ""
        if (primary == null) str += " backendName"
        if (tertiary == null) str += " priority"
        if (str.isEmpty()) {
            return TransportContext(
                primary as String?,
                (secondary as ByteArray?),
                tertiary as Priority?
            )
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * All three slots are required, and every missing name is appended to the message, so missing
     * name and address gives " name address".
     */
    fun buildSignal(): Signal {
        var str = if ((primary as String?) == null) " name" else ""
        if ((secondary as String?) == null) str += " code"
        if ((tertiary as Long?) == null) str += " address"
        if (str.isEmpty()) {
            return Signal(primary as String?, secondary as String?, tertiary as Long?)
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * Same pattern with delta, maxAllowedDelay and flags all required.
     */
    fun buildConfigValue(): ConfigValue {
        var str = if ((primary as Long?) == null) " delta" else ""
        if ((secondary as Long?) == null) str += " maxAllowedDelay"
        if ((tertiary as Set<*>?) == null) str += " flags"
        if (str.isEmpty()) {
            return ConfigValue(primary as Long?, secondary as Long?, tertiary as Set<*>?)
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * The insert commits only if the adapter returns normally; otherwise endTransaction runs
     * without setTransactionSuccessful, so the write is not kept.
     */
    fun insert(item: RecordEntity?) {
        (primary as Database).assertNotSuspendingTransaction()
        (primary as Database).beginTransaction()
        try {
            (secondary as InsertionAdapter).insert(item)
            (primary as Database).setTransactionSuccessful()
        } finally {
            (primary as Database).endTransaction()
        }
    }

    /**
     * Any exception is logged and turned into null, including the NullPointerException from a null
     * provider and a SecurityException from the location manager.
     */
    fun getLastKnownLocation(provider: String?): Location? {
        try {
            if ((secondary as LocationManager).isProviderEnabled(provider!!)) {
                return (secondary as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * Minimums are cleared so the new width and height are not raised by them, then restored with
     * negative values turned into 0. The container in tertiary is laid out for the given pass.
     */
    fun updateLayout(layout: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        // Clear the minimum sizes so the new size applies, then restore them clamped to zero
        val minWidth = layout.minWidth
        val minHeight = layout.minHeight
        layout.minWidth = 0
        layout.minHeight = 0
        layout.setWidth(width)
        layout.setHeight(height)
        layout.minWidth = if (minWidth > 0) minWidth else 0
        layout.minHeight = if (minHeight > 0) minHeight else 0

        (tertiary as ConstraintWidgetContainer).pass = pass
        (tertiary as ConstraintWidgetContainer).layout()
    }

    /**
     * The list is rebuilt from scratch on each call, and the dependency graph is flagged for
     * rebuilding because the children may have changed.
     */
    fun updateHierarchy(layout: ConstraintWidgetContainer) {
        (primary as ArrayList<Any?>).clear()
        val size = layout.children.size
        for (i in 0 until size) {
            val widget = layout.children.get(i) as ConstraintWidget
            val behaviors = widget.dimensionBehaviors
            // 3 marks a match-constraint dimension that needs measuring
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                (primary as ArrayList<Any?>).add(widget)
            }
        }
        layout.dependencyGraph.needBuildGraph = true
    }

    /**
     * The widget's behaviors and current size are copied into the shared Measure, the measurer
     * fills in the results, and these are written back to the widget. The return value tells
     * whether another solver pass is needed.
     */
    fun measure(strategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val measure = secondary as Measure
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        (secondary as Measure).verticalDimension = widget.getHeight()
        val current = secondary as Measure
        current.measuredNeedsSolverPass = false
        current.measureStrategy = strategy
        val horizontalMatch = current.horizontalBehavior == 3
        val verticalMatch = current.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.resolvedMatchConstraintDefault
        // A ratio-driven dimension is measured as a fixed one
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            current.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchDefaults[1] == 4) {
            current.verticalBehavior = 1
        }
        measurer.measure(widget, current)
        widget.setWidth((secondary as Measure).measuredWidth)
        widget.setHeight((secondary as Measure).measuredHeight)
        val result = secondary as Measure
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        widget.hasBaseline = result.measuredBaseline > 0
        // Resetting the strategy leaves the shared Measure neutral for the next widget.
        result.measureStrategy = 0
        return result.measuredNeedsSolverPass
    }

    companion object {
        @JvmField
        var instance: CacheError? = null

        // Marker for an unset timestamp.
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String, queryParams: Map<*, *>): String {
            val builder = StringBuilder()
            val iterator = queryParams.entries.iterator()
            if (iterator.hasNext()) {
                val first = iterator.next()
                builder.append(first.key as String?)
                builder.append("=")
                builder.append(if (first.value != null) URLEncoder.encode(first.value as String, "UTF-8") else "")
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    builder.append("&")
                    builder.append(entry.key as String?)
                    builder.append("=")
                    builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
                }
            }
            val params = builder.toString()
            if (params.isEmpty()) {
                return url
            }
            // A URL that already has a query gets the pairs after "&", added only when it does not
            // already end with one; for example "u?k=1" becomes "u?k=1&a=x+y".
            if (url.contains("?")) {
                return url + if (!url.endsWith("&")) "&$params" else params
            }
            return "$url?$params"
        }
    }
}
