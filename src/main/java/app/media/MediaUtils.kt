/*
 * Turns JSON responses from a music service into list models, and also holds helpers for MPEG
 * audio frame headers and MP4 boxes, plus a few Android lookups. For JSON, parseList and
 * parseItemList are the entry points: they find the section array (through findItemArray or a
 * fixed path) and pass each shelf to fillHeader and fillResult, or to parseCategory. Those in turn
 * call parseEntry, fillTexts, parseTexts, parseName, parseTuple and fillInfo to fill one ListItem
 * per row. The audio helpers read bit fields of a 32-bit header and index the static tables,
 * sniffMp4 peeks at top-level boxes without consuming input, and readMetadata walks a mapped
 * buffer. sharedState is the only var field, and no method here reads or writes it.
 */
package app.media

import checks.Delay

import strings.StringDecoder

import androidx.media3.common.util.ParsableByteArray as AdRequestItem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import android.view.View

import androidx.activity.qIC

import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.crashshield.CrashGuard
import app.model.AlbumInfo
import app.model.ArtistInfo
import app.model.ItemAction
import app.model.ListItem
import app.model.ListScreenState
import app.model.QualityOption
import app.model.TextRun
import app.model.TrackInfo
import app.search.Dispatcher
import app.dispatch.SearchType
import binary.BoxReader
import compat.VersionHelper
import emoji.Api28Helper
import emoji.EmojiFontProvider
import emoji.LegacyHelper
import androidx.media3.extractor.ExtractorInput as PeekableInput
import metadata.Mp4Metadata
import search.MediaList
import search.SearchEntryInfo
import search.SearchHeader
import shared.SharedState
import tuple.Tuple
import androidx.core.provider.FontRequest

object MediaUtils {

    @JvmField
    var sharedState: SharedState? = null

    /**
     * Brand codes that sniffMp4 treats as compatible; its brand loop reads them by index.
     */
    @JvmField
    val COMPATIBLE_BRANDS: IntArray = intArrayOf()

    @JvmField
    val BLOCK_COUNTS: IntArray = intArrayOf(1, 2, 3, 6)

    /**
     * frameSize picks a rate by sampleRateIndex 0 to 2 and branches on whether it is 44100 or
     * 32000; 48000 takes the default multiplier of 4.
     */
    @JvmField
    val SAMPLE_RATES_MPEG1: IntArray = intArrayOf(48000, 44100, 32000)

    @JvmField
    val SAMPLE_RATES_MPEG2: IntArray = intArrayOf(24000, 22050, 16000)

    @JvmField
    val CHANNEL_COUNTS: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

    /**
     * Per-row values frameSize uses for the 48000 and 32000 rates, where two frame-size codes
     * share one row.
     */
    @JvmField
    val FRAME_SIZES: IntArray = intArrayOf()

    /**
     * Per-row values frameSize uses at 44100, where an odd frame-size code adds one to the row
     * value before doubling.
     */
    @JvmField
    val FRAME_SIZES_44100: IntArray = intArrayOf()

    @JvmField
    val MIME_TYPES = arrayOf(
        "audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"
    )

    /**
     * Base rates indexed by the two sample-rate bits of an MPEG audio header; frameLength halves
     * or quarters them for the lower version indexes.
     */
    @JvmField
    val SAMPLE_RATES: IntArray = intArrayOf(44100, 48000, 32000)

    /**
     * Values frameLength uses for layer index 3 with version index 3, indexed by bitrate index
     * minus one.
     */
    @JvmField
    val LAYER_BITRATES_A: IntArray = intArrayOf()

    /**
     * Values frameLength uses for layer index 3 with any version index other than 3, indexed by
     * bitrate index minus one.
     */
    @JvmField
    val LAYER_BITRATES_B: IntArray = intArrayOf()

    /**
     * Values frameLength uses for version index 3 with layer index 2, indexed by bitrate index
     * minus one.
     */
    @JvmField
    val FRAME_TABLE_A: IntArray = intArrayOf()

    /**
     * Values frameLength uses for version index 3 with layer index 1, indexed by bitrate index
     * minus one.
     */
    @JvmField
    val FRAME_TABLE_C: IntArray = intArrayOf()

    /**
     * Values frameLength uses for layers 1 and 2 when the version index is not 3, indexed by
     * bitrate index minus one.
     */
    @JvmField
    val FRAME_TABLE_B: IntArray = intArrayOf()

    /**
     * Copies an item's play or browse target into iResult, then uses menu entries to fill the
     * album and artist if they are still unset. A watchEndpoint sets url and label from videoId
     * and musicVideoType. A browseEndpoint is checked afterwards and overwrites both with browseId
     * and pageType, so when both endpoints exist the browse pair wins. Either pair is applied only
     * when both of its strings are non-empty.
     */
    @JvmStatic
    fun fillInfo(fi: JSONObject, iResult: ListItem) {
        val oribj = fi.optJSONObject("navigationEndpoint")
        if (oribj != null) {
            val wob = oribj.optJSONObject("watchEndpoint")
            var tuple: Tuple? = null
            if (wob != null) {
                val id = wob.optString("videoId")
                val stage = wob.optJSONObject("watchEndpointMusicSupportedConfigs")
                    ?.optJSONObject("watchEndpointMusicConfig")
                    ?.optString("musicVideoType")
                if (!id.isNullOrEmpty() && !stage.isNullOrEmpty()) {
                    tuple = Tuple(id, stage)
                }
            }
            if (tuple != null) {
                iResult.setUrl(tuple.first as String?)
                iResult.setLabel(tuple.second as String?)
            }
            val wob2 = oribj.optJSONObject("browseEndpoint")
            // Clearing here keeps the watch pair from being applied a second time when no browse
            // pair is found.
            tuple = null
            if (wob2 != null) {
                val id = wob2.optString("browseId")
                val stage = wob2.optJSONObject("browseEndpointContextSupportedConfigs")
                    ?.optJSONObject("browseEndpointContextMusicConfig")
                    ?.optString("pageType")
                if (!id.isNullOrEmpty() && !stage.isNullOrEmpty()) {
                    tuple = Tuple(id, stage)
                }
            }
            if (tuple != null) {
                iResult.setUrl(tuple.first as String?)
                iResult.setLabel(tuple.second as String?)
            }
        }
        val watchpInst = fi.optJSONObject("menu")
        if (watchpInst != null) {
            val menuItems = watchpInst.optJSONObject("menuRenderer")
                ?.optJSONArray("items")
            if (menuItems != null) {
                // Only fills what is still missing: the tracks or the album.
                if (iResult.tracks.isNullOrEmpty() || iResult.album == null) {
                    // The first ALBUM entry sets album and the first ARTIST entry sets a
                    // one-element tracks list, both built from the id that parseName returns;
                    // later entries of the same kind leave them as they are.
                    for (u in 0 until menuItems.length()) {
                        val sdff = menuItems.optJSONObject(u) ?: continue
                        val browse = sdff.optJSONObject("menuNavigationItemRenderer") ?: continue
                        // Menu entries whose navigation endpoint yields no id are skipped.
                        val s = parseName(browse)
                        if (!s.isNullOrEmpty()) {
                            val type = browse.optJSONObject("icon")
                                ?.optString("iconType")
                            if (type == "ALBUM") {
                                if (iResult.album == null) {
                                    iResult.album = AlbumInfo("", s)
                                }
                            } else if (type == "ARTIST") {
                                if (iResult.tracks.isNullOrEmpty()) {
                                    val list = ArrayList<TrackInfo>()
                                    list.add(TrackInfo("", s))
                                    iResult.tracks = list
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a runs array into TextRuns, one for each run with non-empty text; runs without text
     * are dropped even when they carry an id. Each run keeps the id from parseName and the
     * pageType of its browse endpoint, which is null when the endpoint chain is absent. A missing
     * runs array gives an empty list.
     */
    @JvmStatic
    fun parseTexts(texts: JSONObject): ArrayList<TextRun> {
        val arr: ArrayList<TextRun> = arrayListOf()
        val runs: JSONArray = texts.optJSONArray("runs") ?: return arr
        for (i in 0 until runs.length()) {
            val run: JSONObject = runs.optJSONObject(i) ?: continue
            val atid = parseName(run)
            val type = run.optJSONObject("navigationEndpoint")
                ?.optJSONObject("browseEndpoint")
                ?.optJSONObject("browseEndpointContextSupportedConfigs")
                ?.optJSONObject("browseEndpointContextMusicConfig")
                ?.optString("pageType")

            val string1 = run.optString("text", "")
            val txt = if (!string1.isNullOrEmpty()) string1 else null
            if (txt != null) {
                val item = TextRun(txt)
                item.id = atid
                item.type = type
                arr.add(item)
            }
        }
        return arr
    }

    /**
     * Builds the items of one carousel shelf into ic and picks its dispatcher. Two-row renderers
     * become items carrying title, subtitle, artist and album runs, thumbnails and navigation
     * info. Responsive list renderers go to a second list through parseEntry. If any two-row items
     * exist they become ic.items and the responsive rows are discarded. A null array leaves ic
     * untouched.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun fillResult(contentArray: JSONArray?, ic: ListScreenState) {
        if (contentArray == null) return
        val length = contentArray.length()
        val items: ArrayList<ListItem> = arrayListOf()
        val artists: ArrayList<ListItem> = arrayListOf()
        for (u in 0 until length) {
            val value = contentArray.optJSONObject(u) ?: continue
            val obj = value.optJSONObject("musicTwoRowItemRenderer")
            if (obj != null) {
                val l = ListItem()
                val flex = obj.optJSONObject("title")
                // The title is the text of the first title run, or an empty string when there is
                // none.
                l.setTitle(
                    (if (flex != null) parseTexts(flex).getOrNull(0)?.text else null) ?: ""
                )
                val sb: String

                val texts: JSONObject? = obj.optJSONObject("subtitle")
                if (texts != null) {
                    val parse = parseTexts(texts)
                    val str = StringBuilder()
                    // The subtitle is all run texts joined with no separator; for example, runs
                    // 'Song', ' • ', 'Artist' give 'Song • Artist'. An artist-page run with an id
                    // also adds a TrackInfo, and an album-page run with an id sets album, with the
                    // last such run winning.
                    for (b in parse) {
                        str.append(b.text)
                        if (b.type == "MUSIC_PAGE_TYPE_ARTIST") {
                            if (!b.id.isNullOrEmpty()) {
                                if (l.tracks == null) l.tracks = arrayListOf()
                                l.tracks?.add(TrackInfo(b.text, b.id))
                            }
                        }
                        if (b.type == "MUSIC_PAGE_TYPE_ALBUM") {
                            if (!b.id.isNullOrEmpty()) l.album = AlbumInfo(b.text, b.id)
                        }
                    }
                    sb = str.toString()
                    l.setSubtitle(sb)
                }
                val browse = obj.optJSONObject("thumbnailRenderer")
                    ?.optJSONObject("musicThumbnailRenderer")
                    ?.optJSONObject("thumbnail")
                if (browse != null) {
                    // getJSONArray throws JSONException when thumbnails is missing; the exception
                    // leaves fillResult, and in parseList it ends the scan of the remaining
                    // shelves.
                    val browseId = browse.getJSONArray("thumbnails")
                    val sdff = if (browseId == null) null else parseTuple(browseId)
                    if (sdff != null) {
                        // The first URL from parseTuple goes to the ArtistInfo constructor, and
                        // the second URL, which may be null, is stored in value.
                        l.artist = ArtistInfo(sdff.first as String?, null)
                        l.artist?.value = sdff.second as String?
                    }
                }
                // This runs after the subtitle pass, so the menu fallback in fillInfo fills only
                // the album or tracks that the subtitle runs left unset.
                fillInfo(obj, l)
                items.add(l)
            }
            val entry = value.optJSONObject("musicResponsiveListItemRenderer")
            if (entry != null) {
                artists.add(parseEntry(entry))
            }
        }
        // The dispatcher depends on which list is used and on whether ic.artist, set earlier by
        // fillHeader, is non-empty. For example, an empty artist with no two-row items and three
        // list rows selects SECONDARY, and ic.items gets those three rows. If both lists are empty
        // the result is NONE, and parseList drops the shelf.
        val artist = ic.artist
        if (artist.isNullOrEmpty()) {
            if (items.isNotEmpty()) {
                ic.setDispatcher(Dispatcher.PRIMARY)
            } else {
                ic.setDispatcher(if (artists.isNotEmpty()) Dispatcher.SECONDARY else Dispatcher.NONE)
            }
        } else if (items.isNotEmpty()) {
            ic.setDispatcher(Dispatcher.PRIMARY_WITH_ARTIST)
        } else {
            ic.setDispatcher(if (artists.isNotEmpty()) Dispatcher.SECONDARY_WITH_ARTIST else Dispatcher.NONE)
        }
        if (items.isNotEmpty()) {
            ic.items = items
        } else {
            ic.items = artists
        }
    }

    /**
     * Returns a table value scaled by the sample rate, or -1 when sampleRateIndex is outside 0 to
     * 2, frameSizeCode is negative, or frameSizeCode / 2 reaches 19. Two codes share each table
     * row. At 44100 an odd code adds one and the sum is doubled, at 32000 the row value is
     * multiplied by 6, and at 48000 it is multiplied by 4. For example, code 5 at 44100 reads row
     * 2 and returns (1 + row value) * 2.
     */
    @JvmStatic
    fun frameSize(sampleRateIndex: Int, frameSizeCode: Int): Int {
        val tableIndex = frameSizeCode / 2
        if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0 && tableIndex < 19) {
            val sf = SAMPLE_RATES_MPEG1[sampleRateIndex]
            if (sf == 44100) {
                val words = FRAME_SIZES_44100[tableIndex]
                return (frameSizeCode % 2 + words) * 2
            }
            val words = FRAME_SIZES[tableIndex]
            if (sf == 32000) {
                return words * 6
            }
            return words * 4
        }
        return -1
    }

    /**
     * Reads an Mp4Metadata from a mapped buffer. It finds the entry of one particular type to get
     * the offset of a second table, reads a count of records there, and resolves the first record
     * whose tag matches either of two values. Throws IOException when the entry count is above 100
     * or when no matching entry or record exists.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readMetadata(fChan: MappedByteBuffer): Mp4Metadata {
        val data = fChan.duplicate()
        var i = 0
        val br = BoxReader(0, data)
        br.skip(4)
        val dataBuff = br.buffer
        // The count is read as an unsigned 16-bit value, and more than 100 is rejected before any
        // entry is read.
        val entryCount = dataBuff.short.toInt() and 0xffff
        if (entryCount > 100) {
            throw IOException("Cannot read metadata.")
        }
        br.skip(6)
        var entry = 0
        var ilst: Long
        // Each entry is read as a type int, 4 skipped bytes, an unsigned offset and 4 more skipped
        // bytes. The loop stops at the first entry of the wanted type and leaves ilst at -1 when
        // no entry matches.
        while (true) {
            if (entry >= entryCount) {
                ilst = -1L
                break
            }
            val atomType = dataBuff.int
            br.skip(4)
            ilst = br.readUnsignedInt()
            br.skip(4)
            if (1835365473 == atomType) {
                break
            }
            entry++
        }
        if (ilst != -1L) {
            // Skips from the current position forward to the table offset, which is treated as
            // measured from the buffer start.
            br.skip((ilst - dataBuff.position()).toInt())
            br.skip(12)
            val count = br.readUnsignedInt()
            // Each record is a tag, an offset and one ignored unsigned int; records with other
            // tags are passed over.
            while (i < count) {
                val tag = dataBuff.int
                val offset = br.readUnsignedInt()
                br.readUnsignedInt()
                if (1164798569 != tag && 1701669481 != tag) {
                    i++
                    continue
                }
                // Record offsets are relative to the table start, so adding ilst gives the
                // absolute position.
                data.position((offset + ilst).toInt())
                val result = Mp4Metadata()
                // The little-endian order is set on the duplicate, so the caller's buffer keeps
                // its own byte order. The int at the record start is a further offset relative to
                // that position; for example, position 200 with a stored 24 makes resolve start at
                // 224.
                data.order(ByteOrder.LITTLE_ENDIAN)
                val rootOffset = data.getInt(data.position())
                result.resolve(data.position() + rootOffset, data)
                return result
            }
        }
        throw IOException("Cannot read metadata.")
    }

    /**
     * Builds an ArtistInfo from two values read under decoded keys, or returns null for a null
     * object; optString turns a missing key into an empty string rather than null.
     */
    @JvmStatic
    fun parseLink(sd: JSONObject?): ArtistInfo? {
        if (sd != null) {
            val link = sd.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
            val smth = sd.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return ArtistInfo(link, smth)
        }
        return null
    }

    /**
     * Concatenates one String.format result per byte, in array order, into a single string.
     */
    @JvmStatic
    fun bytesToString(byte: ByteArray): String {
        val buttruee = StringBuffer()
        for (b in byte) {
            val hex = String.format("", b)
            buttruee.append(hex)
        }
        return buttruee.toString()
    }

    /**
     * Reads an MPEG audio frame header and returns the number of samples per frame, or -1 when the
     * sync bits are missing, the version or layer index is reserved, or the bitrate or sample-rate
     * index is invalid.
     */
    @JvmStatic
    fun samplesPerFrame(header: Int): Int {
        // The top 11 bits must all be set: clearing the low 21 bits must leave 0xFFE00000, which
        // is -2097152 as an Int.
        if (header and 0x1fffff.inv() != -2097152) {
            return -1
        }
        // Version index 1 is reserved and gives -1.
        val versionIndex = header ushr 19 and 3
        if (versionIndex == 1) {
            return -1
        }

        // Get layer index value.
        val layerIndex = header ushr 17 and 3
        if (layerIndex == 0) {
            return -1
        }

        // Get bitrate index value.
        val bitrateIndex = header ushr 12 and 15
        // Bitrate indexes 0 and 15, and sample-rate bits equal to 3, all give -1.
        if (bitrateIndex != 0 && bitrateIndex != 15 && (header ushr 10 and 3) != 3) {
            // Layer index 3 gives 384 and layer index 2 gives 1152. Layer index 1 gives 1152 with
            // version index 3 and 576 otherwise; for example, version index 2 with layer index 1
            // returns 576.
            var samples = 1152
            if (layerIndex != 1) {
                if (layerIndex != 2) {
                    if (layerIndex != 3) {
                        throw IllegalArgumentException()
                    }
                    samples = 384
                }
            } else if (versionIndex != 3) {
                samples = 576
            }
            return samples
        }
        return -1
    }

    /**
     * Peeks at top-level boxes to decide whether the input is an MP4 of the requested kind,
     * without consuming any input. Returns true only when a good file type was seen and whether a
     * fragmented-marking box was found matches the fragmented argument.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun sniffMp4(input: PeekableInput, fragmented: Boolean, acceptHeic: Boolean): Boolean {
        val inputLength = input.length
        val lengthKnown = inputLength != -1L
        // The search window is 4096 bytes, or the input length when it is known and smaller.
        var bytesToSearch = (if (lengthKnown && inputLength <= 4096L) inputLength else 4096L).toInt()
        val buffer = AdRequestItem(64)
        var bytesSearched = 0
        var foundGoodFileType = false
        var isFragmented = false
        // Walks the top-level boxes inside the search window.
        while (bytesSearched < bytesToSearch) {
            buffer.reset(8)
            // With allowEndOfInput set, peekFully returns false at a clean end of input, which
            // ends the walk.
            if (!input.peekFully(buffer.data, 0, 8, true)) {
                break
            }
            var atomSize = buffer.readUnsignedInt()
            val atomType = buffer.readInt()
            val headerSize: Int
            // A size of 1 means a 64-bit size follows the type, making the header 16 bytes long.
            if (atomSize == 1L) {
                input.peekFully(buffer.data, 8, 8)
                buffer.setLimit(16)
                atomSize = buffer.readUnsignedLongToLong()
                headerSize = 16
            } else {
                // A size of 0 means the box runs to the end of input. When the length is unknown
                // the size stays 0, and the check below rejects the input.
                if (atomSize == 0L) {
                    val endPosition = input.length
                    if (endPosition != -1L) {
                        atomSize = endPosition - input.peekPosition + 8
                    }
                }
                headerSize = 8
            }
            if (atomSize < headerSize) {
                return false
            }
            bytesSearched += headerSize
            // For this container type only the header is counted and its children are walked next.
            // The window grows by the box size, capped at the input length; for example, a
            // 10000-byte box in an input of 8000 bytes caps the window at 8000.
            if (atomType == 1836019574) {
                bytesToSearch += atomSize.toInt()
                if (lengthKnown && bytesToSearch > inputLength) {
                    bytesToSearch = inputLength.toInt()
                }
                continue
            }
            // Either of these two box types marks fragmented content and ends the walk.
            if (atomType == 1836019558 || atomType == 1836475768) {
                isFragmented = true
                break
            }
            if (atomType == 1835295092) {
                foundGoodFileType = true
            }
            // A box that reaches past the window ends the walk without its body being read.
            if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                break
            }
            val atomDataSize = (atomSize - headerSize).toInt()
            bytesSearched += atomDataSize
            // For this box type the body is read as brand ints: the second int is skipped and
            // every other one is checked. A brand counts as compatible if its top three bytes
            // equal a fixed value, if it is one brand accepted only when acceptHeic is true, or if
            // it is among the first 29 entries of COMPATIBLE_BRANDS. A body shorter than 8 bytes
            // rejects the input.
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return false
                }
                buffer.reset(atomDataSize)
                input.peekFully(buffer.data, 0, atomDataSize)
                val brandsCount = atomDataSize / 4
                for (k in 0 until brandsCount) {
                    if (k == 1) {
                        buffer.skipBytes(4)
                    } else {
                        val brand = buffer.readInt()
                        var compatible = false
                        if (brand ushr 8 == 3368816 || (brand == 1751476579 && acceptHeic)) {
                            compatible = true
                        } else {
                            for (j in 0 until 29) {
                                if (COMPATIBLE_BRANDS[j] == brand) {
                                    compatible = true
                                    break
                                }
                            }
                        }
                        if (compatible) {
                            foundGoodFileType = true
                            break
                        }
                    }
                }
                // An earlier box of the type checked above already counts as a good file type, so
                // this rejects only when neither source gave one.
                if (!foundGoodFileType) {
                    return false
                }
            } else if (atomDataSize != 0) {
                // Other box bodies are skipped by advancing the peek position.
                input.advancePeekPosition(atomDataSize)
            }
        }
        return foundGoodFileType && fragmented == isFragmented
    }

    /**
     * Returns false only when both the text, read from the first item of findItemArray's array
     * through decoded keys, and the type value differ from their decoded comparison strings. A
     * missing path leaves the value null, which counts as differing. A parse failure or any other
     * exception prints the stack trace and returns true.
     */
    @JvmStatic
    fun isEmptyResponse2(s: String?): Boolean {
        try {
            val j = JSONObject(s ?: "")
            val text = findItemArray(j)?.optJSONObject(0)
                ?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optJSONObject(0)
                ?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            var ty: String? = null
            val typeObj = j.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (typeObj != null) {
                ty = typeObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            return text != StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    && ty != StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }

    /**
     * Parses a browse response into one ListScreenState per carousel shelf in findItemArray's
     * array. Each shelf takes trackingParams as its title, header fields from fillHeader, and
     * items and dispatcher from fillResult. fillHeader must run first because fillResult reads the
     * artist it sets. Shelves left with Dispatcher.NONE are dropped. Null or empty input gives an
     * empty list, and any exception ends the scan but keeps the shelves already added.
     */
    @JvmStatic
    fun parseList(s: String?): ArrayList<ListScreenState> {
        val sd: ArrayList<ListScreenState> = arrayListOf()
        if (s.isNullOrEmpty()) {
            return sd
        }
        try {
            val j = JSONObject(s)
            val arrr = findItemArray(j)
            if (arrr != null) {
                for (u in 0 until arrr.length()) {
                    val result = arrr.optJSONObject(u) ?: continue
                    val event = result.optJSONObject("musicCarouselShelfRenderer")
                    if (event != null) {
                        val ic = ListScreenState()
                        val title = event.optString("trackingParams")
                        ic.setTitle(title)
                        val toto = event.optJSONObject("header")
                            ?.optJSONObject("musicCarouselShelfBasicHeaderRenderer")
                        fillHeader(toto, ic)
                        fillResult(event.optJSONArray("contents"), ic)
                        if (ic.dispatcher != Dispatcher.NONE) {
                            sd.add(ic)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return sd
    }

    /**
     * Returns the browseId of the navigation endpoint when it is non-empty, and otherwise a string
     * read through two decoded keys of that endpoint. Returns null when there is no
     * navigationEndpoint.
     */
    @JvmStatic
    fun parseName(orio: JSONObject): String? {
        val text = orio.optJSONObject("navigationEndpoint")
        if (text != null) {
            val browse = text.optJSONObject("browseEndpoint")
            val sdff = browse?.optString("browseId")
            if (!sdff.isNullOrEmpty()) return sdff
            return text.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        return null
    }

    /**
     * Returns the root view of the activity window's decor view. Returns null when CrashGuard
     * reports that this class is already crashing, when the activity or its window is null, or
     * when the lookup fails. Exceptions are swallowed, while other Throwables are passed to
     * CrashGuard.handleThrowable before null is returned.
     */
    @JvmStatic
    fun getRootView2(activity: Activity?): View? {
        if (CrashGuard.isCrashing(MediaUtils::class.java)) {
            return null
        }
        var view: View? = null
        if (activity == null) {
            return null
        }
        try {
            val window = activity.window ?: return null
            view = window.decorView.rootView
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(MediaUtils::class.java, e)
        }
        return view
    }

    /**
     * Makes a SearchHeader from a search-suggestion renderer whose icon type is SEARCH and whose
     * search endpoint carries a non-empty query; any other input gives null.
     */
    @JvmStatic
    fun parseRef(reference: JSONObject): SearchHeader? {
        val end = reference.optJSONObject("searchSuggestionRenderer")
        var header: SearchHeader? = null
        if (end != null) {
            val kind = end.optJSONObject("icon")
            if (kind?.optString("iconType") ==
                "SEARCH"
            ) {
                val params = end.optJSONObject("navigationEndpoint")
                    ?.optJSONObject("searchEndpoint")
                    ?.optString("query")
                if (!params.isNullOrEmpty()) header = SearchHeader(params)
            }
        }
        return header
    }

    /**
     * Builds a ListItem from a responsive list row: fillTexts supplies title, subtitle and detail,
     * parseTuple supplies thumbnail URLs, and fillInfo then adds navigation data and menu
     * fallbacks. getJSONArray throws JSONException when a thumbnail object has no thumbnails
     * array, and callers let it propagate.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseEntry(entry: JSONObject): ListItem {
        val ss = ListItem()
        val flexColumns = entry.optJSONArray("flexColumns")
        if (flexColumns != null) {
            fillTexts(flexColumns, ss)
        }

        val browse = entry.optJSONObject("thumbnail")
            ?.optJSONObject("musicThumbnailRenderer")
            ?.optJSONObject("thumbnail")
        if (browse != null) {
            val arr = browse.getJSONArray("thumbnails")
            val sdff = if (arr == null) null else parseTuple(arr)
            if (sdff != null) {
                ss.artist = ArtistInfo(sdff.first as String?, null)
                ss.artist?.value = sdff.second as String?
            }
        }
        fillInfo(entry, ss)
        return ss
    }

    /**
     * Returns true when any one of these Build checks matches. The brand and device checks count
     * only together, because && binds tighter than ||.
     */
    @JvmStatic
    fun isEmulator(): Boolean {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }

    /**
     * Turns a search-result shelf into a MediaList, or returns null when its first title run is
     * not Songs, Albums or Videos, or when the result type is INVALID. If the first bottom-text
     * run is non-empty and its search endpoint has both query and params, they become the
     * SearchEntryInfo zx. Items come from the shelf contents through parseEntriesInto.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseCategory(event: JSONObject): MediaList? {
        val sdff = event.optJSONObject("title")
            ?.optJSONArray("runs")
            ?.optJSONObject(0)
            ?.optString("text")
        if (sdff.isNullOrEmpty()) return null
        if (!(sdff == "Songs"
                    || sdff == "Albums"
                    || sdff == "Videos")
        ) {
            return null
        }
        val st = event.optJSONObject("bottomText")
            ?.optJSONArray("runs")
            ?.optJSONObject(0)
            ?.optString("text")

        var zx: SearchEntryInfo? = null
        if (!st.isNullOrEmpty()) {
            val browse = event.optJSONObject("bottomEndpoint")
                ?.optJSONObject("searchEndpoint")
            if (browse != null) {
                val id = browse.optString("query")
                val params = browse.optString("params")
                if (!id.isNullOrEmpty() && !params.isNullOrEmpty()) {
                    zx = SearchEntryInfo(st, id, params)
                }
            }
        }

        val tracks = arrayListOf<ListItem>()
        val filteredResponse = event.optJSONArray("contents")
        if (filteredResponse != null) parseEntriesInto(filteredResponse, tracks)

        // Songs are typed by item count: 0 is INVALID and returns null, 1 is SINGLE, 2 is DOUBLE,
        // and 3 or more is MULTIPLE, or MULTIPLE_WITH_ENTRY when zx exists. Albums and Videos
        // depend only on zx, even when they have no items.
        val actionRequired: SearchType = when (sdff) {
            "Songs" -> {
                when (tracks.size) {
                    0 -> SearchType.INVALID
                    1 -> SearchType.SINGLE
                    2 -> SearchType.DOUBLE
                    else -> if (zx == null) {
                        SearchType.MULTIPLE
                    } else {
                        SearchType.MULTIPLE_WITH_ENTRY
                    }
                }
            }
            "Albums" -> {
                if (zx == null) SearchType.LIST else SearchType.LIST_WITH_ENTRY
            }
            "Videos" -> {
                if (zx == null) SearchType.CARD else SearchType.CARD_WITH_ENTRY
            }
            else -> {
                SearchType.INVALID
            }
        }
        if (actionRequired == SearchType.INVALID) return null
        // The last MediaList argument comes from the first element of a decoded array, read
        // through two more decoded keys; it is null when any step of that path is missing.
        val val5 = event.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.optJSONObject(0)
        val val6 = val5?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val stage = val6?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return MediaList(sdff, tracks, actionRequired, zx, stage)
    }

    /**
     * Appends one ListItem per responsive list row in contents. Texts come from fillTexts, and the
     * url is set from playlistItemData's videoId when that is non-empty. Elements without that
     * renderer are skipped.
     */
    @JvmStatic
    fun collectItems(contents: JSONArray, s: ArrayList<ListItem>) {
        for (b in 0 until contents.length()) {
            val event = contents.optJSONObject(b)
                .optJSONObject("musicResponsiveListItemRenderer")
            if (event != null) {
                val item = ListItem()
                val flexColumns = event.optJSONArray("flexColumns")
                if (flexColumns != null) {
                    fillTexts(flexColumns, item)
                }
                val endpoint = event.optJSONObject("playlistItemData")
                val link = endpoint?.optString("videoId")
                val url = if (!link.isNullOrEmpty()) link else null
                if (url != null) {
                    item.setUrl(url)
                }
                s.add(item)
            }
        }
    }

    /**
     * Computes an MPEG audio frame length from its 32-bit header. Returns -1 for missing sync
     * bits, a reserved version or layer index, a bitrate index of 0 or 15, or sample-rate bits
     * equal to 3.
     */
    @JvmStatic
    fun frameLength(header: Int): Int {
        if (header and 0x1fffff.inv() != -2097152) {
            return -1
        }
        val versionIndex = header ushr 19 and 3
        if (versionIndex == 1) {
            return -1
        }

        // Get layer index value.
        val layerIndex = header ushr 17 and 3
        if (layerIndex == 0) {
            return -1
        }

        // Get bitrate index value.
        val bitrateIndex = header ushr 12 and 15
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            // Get sample rate index value.
            val unboxedSampleIndex = header ushr 10 and 3
            if (unboxedSampleIndex == 3) {
                return -1
            }
            // The base rate is halved for version index 2 and quartered for version index 0; for
            // example, index 0 at version index 2 gives 22050.
            var sampleRate = SAMPLE_RATES[unboxedSampleIndex]
            if (versionIndex == 2) {
                sampleRate /= 2
            } else if (versionIndex == 0) {
                sampleRate /= 4
            }

            val padding = header ushr 9 and 1
            // For layer index 3 the result uses integer division. For example, a table value of
            // 32000 at 44100 with no padding gives 384000 / 44100 = 8, plus 0, times 4 = 32.
            if (layerIndex == 3) {
                val bitrate =
                    if (versionIndex == 3)
                        LAYER_BITRATES_A[bitrateIndex - 1]
                    else
                        LAYER_BITRATES_B[bitrateIndex - 1]
                return (bitrate * 12 / sampleRate + padding) * 4
            }
            val bitrate =
                if (versionIndex == 3) {
                    if (layerIndex == 2)
                        FRAME_TABLE_A[bitrateIndex - 1]
                    else
                        FRAME_TABLE_C[bitrateIndex - 1]
                } else {
                    FRAME_TABLE_B[bitrateIndex - 1]
                }
            // Other layers go through qIC.YO2QjHd with the table value, a factor, the rate and the
            // padding bit. The factor is 144 for version index 3; otherwise it is 72 for layer
            // index 1 and 144 for other layers, and the argument order differs between the two
            // calls.
            if (versionIndex == 3) {
                return qIC.YO2QjHd(bitrate, 144, sampleRate, padding)
            }
            return qIC.YO2QjHd(if (layerIndex == 1) 72 else 144, bitrate, sampleRate, padding)
        }
        return -1
    }

    /**
     * Parses a search response along a fixed path to the first tab's section list. It collects a
     * MediaList for each music shelf that parseCategory accepts and whose value is non-empty. A
     * shelf that throws is skipped on its own. Any other failure ends the scan and keeps the lists
     * found so far, and null or empty input gives an empty list.
     */
    @JvmStatic
    fun parseItemList(s: String?): List<MediaList> {
        if (s.isNullOrEmpty()) {
            return listOf()
        }
        val c: ArrayList<MediaList> = arrayListOf()
        try {
            var j = JSONObject(s).optJSONObject("contents")
            j = j?.optJSONObject("tabbedSearchResultsRenderer")
            var sd = j?.optJSONArray("tabs")
            j = sd?.optJSONObject(0)
            j = j?.optJSONObject("tabRenderer")
            j = j?.optJSONObject("content")
            j = j?.optJSONObject("sectionListRenderer")
            sd = j?.optJSONArray("contents")
            if (sd != null) {
                for (b in 0 until sd.length()) {
                    val jk = sd.optJSONObject(b)
                        ?.optJSONObject("musicShelfRenderer") ?: continue
                    val mt = try { parseCategory(jk) } catch (ex: Exception) { null }
                    if (mt != null && mt.value.isNotEmpty()) {
                        c.add(mt)
                    }
                }
            }
        } catch (ex: Exception) {
        }
        return c
    }

    /**
     * Fills title, subtitle and detail from flex columns, one column at a time. Artist runs with
     * an id are added to tracks, and the last album run with an id becomes album. Column 0 always
     * becomes the title. Each later column sets the subtitle while it is empty and the detail
     * after that, and the loop stops once the detail is non-empty. For example, with subtitle and
     * detail starting empty, columns Song, Artist, Album, Year give title Song, subtitle Artist
     * and detail Album, and Year is never read.
     */
    @JvmStatic
    fun fillTexts(entryObj: JSONArray, item: ListItem) {
        val array_length = entryObj.length()
        var obj: JSONObject?
        val text = StringBuilder()
        for (i in 0 until array_length) {
            // The builder is cleared for each column so every column's text stands alone; a column
            // with no text object still writes an empty string.
            text.setLength(0)
            obj = entryObj.optJSONObject(i)
            if (obj != null) {
                obj = obj.optJSONObject("musicResponsiveListItemFlexColumnRenderer")
                if (obj != null) {
                    obj = obj.optJSONObject("text")
                    if (obj != null) {
                        for (b in parseTexts(obj)) {
                            text.append(b.text)
                            if (b.type == "MUSIC_PAGE_TYPE_ARTIST") {
                                if (!b.id.isNullOrEmpty()) {
                                    if (item.tracks == null) item.tracks = arrayListOf()
                                    item.tracks?.add(TrackInfo(b.text, b.id))
                                }
                            }
                            if (b.type == "MUSIC_PAGE_TYPE_ALBUM") {
                                if (!b.id.isNullOrEmpty()) item.album = AlbumInfo(b.text, b.id)
                            }
                        }
                    }
                }
            }
            if (i == 0) {
                item.setTitle(text.toString())
            } else if (item.subtitle.isNotEmpty()) {
                item.detail = text.toString()
            } else {
                item.setSubtitle(text.toString())
            }
            if (item.detail.isNotEmpty()) {
                break
            }
        }
    }

    /**
     * Returns the contents of a continuation response when present. Otherwise it returns the
     * section contents under the first tab of a single-column browse result, provided the tabs
     * array is non-empty. Returns null when neither path exists.
     */
    @JvmStatic
    fun findItemArray(j: JSONObject): JSONArray? {
        var arr = j.optJSONObject("continuationContents")
            ?.optJSONObject("sectionListContinuation")
            ?.optJSONArray("contents")
        if (arr == null) {
            // Falls back to the array nested in the first non-empty section.
            arr = j.optJSONObject("contents")
                ?.optJSONObject("singleColumnBrowseResultsRenderer")
                ?.optJSONArray("tabs")
                ?.takeIf { it.length() > 0 }
                ?.optJSONObject(0)
                ?.optJSONObject("tabRenderer")
                ?.optJSONObject("content")
                ?.optJSONObject("sectionListRenderer")
                ?.optJSONArray("contents")
        }
        return arr
    }

    /**
     * Picks up to two thumbnail URLs based on the array size. One entry gives URL 0 alone, two
     * entries give URLs 0 and 1, three give 0 and 2, and four to ten give 1 and 3. The second slot
     * is null when its URL is missing or empty. Returns null when the first URL is missing, or
     * when the size is 0 or above 10.
     */
    @JvmStatic
    fun parseTuple(sd: JSONArray): Tuple? {
        val length = sd.length()
        if (length == 1) {
            val pq = sd.optJSONObject(0)?.optString("url")
            val first = if (!pq.isNullOrEmpty()) pq else null
            if (first != null) {
                return Tuple(first, null)
            }
        } else if (length == 2) {
            val pq = sd.optJSONObject(0)?.optString("url")
            val first = if (!pq.isNullOrEmpty()) pq else null
            if (first != null) {
                val qq = sd.optJSONObject(1)?.optString("url")
                val second = if (!qq.isNullOrEmpty()) qq else null
                if (second != null) {
                    return Tuple(first, second)
                }
                return Tuple(first, null)
            }
        } else if (length == 3) {
            val pq = sd.optJSONObject(0)?.optString("url")
            val first = if (!pq.isNullOrEmpty()) pq else null
            if (first != null) {
                val qq = sd.optJSONObject(2)?.optString("url")
                val second = if (!qq.isNullOrEmpty()) qq else null
                if (second != null) {
                    return Tuple(first, second)
                }
                return Tuple(first, null)
            }
        } else if (length in 4..10) {
            val pq = sd.optJSONObject(1)?.optString("url")
            val first = if (!pq.isNullOrEmpty()) pq else null
            if (first != null) {
                val qq = sd.optJSONObject(3)?.optString("url")
                val second = if (!qq.isNullOrEmpty()) qq else null
                if (second != null) {
                    return Tuple(first, second)
                }
                return Tuple(first, null)
            }
        }
        return null
    }

    /**
     * Copies the first strapline run text into ic.artist and the first title run text into the
     * subtitle. When a button renderer exists, ic.detail becomes an ItemAction only if the button
     * text is exactly More and parseName finds an id; otherwise it is set to null. A missing
     * object leaves its matching field untouched, and a null header changes nothing.
     */
    @JvmStatic
    fun fillHeader(headerBasic: JSONObject?, ic: ListScreenState) {
        if (headerBasic != null) {
            val artists = headerBasic.optJSONObject("strapline")
            if (artists != null) {
                val artt = parseTexts(artists).getOrNull(0)
                ic.artist = artt?.text
            }
            val subtitle = headerBasic.optJSONObject("title")
            if (subtitle != null) {
                val subt = parseTexts(subtitle).getOrNull(0)
                ic.setSubtitle(subt?.text ?: "")
            }
            val dq = headerBasic.optJSONObject("moreContentButton")
            if (dq != null) {
                val dq0 = dq.optJSONObject("buttonRenderer")
                if (dq0 != null) {
                    val dq1 = dq0.optJSONObject("text")
                    val id = if (dq1 != null) parseTexts(dq1).getOrNull(0)?.text else null
                    val st = parseName(dq0)
                    ic.detail = if (id == "More"
                        && !id.isNullOrEmpty() && !st.isNullOrEmpty()
                    ) ItemAction(st, id) else null
                }
            }
        }
    }

    /**
     * Builds a ListScreenState from an already flattened object whose keys are decoded at runtime.
     * The title, artist and subtitle are read as strings. If a decoded field matches its decoded
     * value, a SECONDARY dispatcher is chosen. Otherwise a second comparison must hold for
     * PRIMARY, or null is returned. Either dispatcher takes its WITH_ARTIST form when the artist
     * is non-empty.
     */
    @JvmStatic
    fun parseResult(paramJSONObject: JSONObject): ListScreenState? {
        val hdrInfo = ListScreenState()
        val title = paramJSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hdrInfo.setTitle(title ?: "")
        hdrInfo.artist = paramJSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hdrInfo.setSubtitle(paramJSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        val dispatcher: Dispatcher
        if (paramJSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) {
            dispatcher = if (hdrInfo.artist.isNullOrEmpty()) Dispatcher.SECONDARY else Dispatcher.SECONDARY_WITH_ARTIST
        } else {
            if (paramJSONObject.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) !=
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) return null
            dispatcher = if (hdrInfo.artist.isNullOrEmpty()) Dispatcher.PRIMARY else Dispatcher.PRIMARY_WITH_ARTIST
        }
        hdrInfo.setDispatcher(dispatcher)
        val endpoint = paramJSONObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (endpoint != null) {
            val string = endpoint.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val string1 = endpoint.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The action is set only when both of its strings are non-empty.
            if (!string.isNullOrEmpty() && !string1.isNullOrEmpty()) hdrInfo.detail = ItemAction(string, string1)
        }
        val results = paramJSONObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (results != null) {
            val items = arrayListOf<ListItem>()
            for (k in 0 until results.length()) {
                val obj = results.optJSONObject(k)
                val title1string = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val subtitlestring = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val detailstring = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val thumbnailUrl = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val url = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val entry = ListItem(title1string, subtitlestring, detailstring, thumbnailUrl, url)
                // Each item gets an artist from parseLink, an optional album that has its own
                // link, and a tracks list built from a decoded array.
                entry.artist = parseLink(obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                val album = obj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (album != null) {
                    val albumTitle = album.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val albumId = album.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val md = AlbumInfo(
                        albumTitle,
                        albumId
                    )
                    md.link = parseLink(album.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    entry.album = md
                }
                val trackArray = obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (trackArray != null) {
                    val tracks = arrayListOf<TrackInfo>()
                    for (idx in 0 until trackArray.length()) {
                        val trackObj = trackArray.optJSONObject(idx)
                        val trackTitle = trackObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val trackId = trackObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        tracks.add(TrackInfo(trackTitle, trackId))
                    }
                    // tracks is left unset when the array yields no entries.
                    if (tracks.isNotEmpty()) entry.tracks = tracks
                }
                items.add(entry)
            }
            hdrInfo.items = items
        }
        return hdrInfo
    }

    /**
     * Appends parseEntry's result for each element that holds a responsive list renderer and skips
     * the others. A JSONException from parseEntry stops the loop and propagates.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseEntriesInto(contents: JSONArray, s: ArrayList<ListItem>) {
        for (b in 0 until contents.length()) {
            val contain = contents.optJSONObject(b)
            val event =
                contain.optJSONObject("musicResponsiveListItemRenderer") ?: continue
            s.add(parseEntry(event))
        }
    }

    /**
     * Finds a content provider answering the emoji font intent and belonging to a system app,
     * using only the first such provider. It wraps that provider in an EmojiFontProvider built
     * from a FontRequest with the provider's authority, package, a fixed query and its signing
     * certificates. Returns null when no system provider exists or the package is not found while
     * reading signatures. The SDK 28 check selects the helper that reads the signatures.
     */
    @JvmStatic
    fun findEmojiFontProvider(context: Context): EmojiFontProvider? {
        val helper: VersionHelper =
            if (Build.VERSION.SDK_INT >= 28) Api28Helper()
            else LegacyHelper()

        val pm: PackageManager = context.packageManager
        Delay.requireNonNull(pm, "Package manager required to locate emoji font provider")
        val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        var bestProviderInfo: ProviderInfo? = null

        for (ri in pm.queryIntentContentProviders(fontProviderIntent, 0)) {
            val providerInfo = ri.providerInfo ?: continue

            // Take the first provider that belongs to a system app.
            val applicationInfo = providerInfo.applicationInfo
            if (applicationInfo != null &&
                (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
            ) {
                bestProviderInfo = providerInfo
                break
            }
        }
        val fr: FontRequest? = if (bestProviderInfo != null) {
            try {
                val providerAuthority = bestProviderInfo.authority
                val providerPackage = bestProviderInfo.packageName
                val sigList: MutableList<ByteArray> =
                    ArrayList()
                val signatures =
                    helper.getSignatures(pm, providerPackage)
                for (signature in signatures) {
                    // All certificates go into one inner list, so the request carries a single
                    // certificate set.
                    sigList.add(signature.toByteArray())
                }
                FontRequest(
                    providerAuthority,
                    providerPackage,
                    "emojicompat-emoji-font",
                    Collections.singletonList(sigList)
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        } else {
            null
        }
        return if (fr != null) {
            EmojiFontProvider(
                context, fr)
        } else {
            null
        }
    }

    /**
     * Adds a QualityOption for each format whose mimeType contains both video/mp4 and mp4a and
     * whose qualityLabel parses to a height from 360 to 2160. The option is skipped when
     * list.contains already reports it. The label loses p60 and then p before parsing, so 1080p60
     * becomes 1080; a label that still fails to parse leaves 0 and is skipped.
     */
    @JvmStatic
    fun collectQualities(array: JSONArray, list: ArrayList<QualityOption>) {
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val mime = obj.optString("mimeType")
            if (mime != null && mime.contains("video/mp4")
                && mime.contains("mp4a")
            ) {
                // 3 is the default level and is kept for heights from 1440 to 2159. Heights of
                // 1080 and up give 2, 720 and up give 1, and lower heights give 0.
                var quality = 3
                val primary = obj.optString("url")
                if (primary != null) {
                    val secondary = obj.optString("quality")
                    if (secondary != null) {
                        var resolution = 0
                        try {
                            val raw = obj.optString("qualityLabel")
                            resolution = raw
                                .replace("p60", "")
                                .replace("p", "")
                                .toInt()
                        } catch (e: Exception) {
                        }
                        if (resolution >= 360 && resolution <= 2160) {
                            // Maps the resolution to a quality level from 0 to 4.
                            if (resolution >= 2160) {
                                quality = 4
                            } else if (resolution < 1440) {
                                quality = if (resolution >= 1080) 2 else if (resolution >= 720) 1 else 0
                            }
                            val option = QualityOption(quality, primary, secondary)
                            if (!list.contains(option)) {
                                list.add(option)
                            }
                        }
                    }
                }
            }
        }
    }
}
