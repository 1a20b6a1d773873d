// Stand-in for YouTube's media hosts: the audio streams and thumbnail images the stand-in server makes on request.
package standin.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.sin

/** Small generated media: a WAV tone per song and quality, a one-colour PNG per thumbnail. */
object MediaFiles {

    /** The sample rate of each quality label the player answer offers. */
    val QUALITY_RATES = linkedMapOf("360p" to 8000, "720p" to 16000, "1080p" to 22050)

    /** A mono 8-bit WAV of [seconds] seconds at [rate] Hz: a tone whose pitch comes from [seed]. */
    fun wav(seed: String, seconds: Int, rate: Int): ByteArray {
        val samples = seconds * rate
        val out = ByteArrayOutputStream(44 + samples)
        val le = { v: Int, n: Int -> for (i in 0 until n) out.write((v shr (8 * i)) and 0xFF) }
        out.write("RIFF".toByteArray()); le(36 + samples, 4)
        out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray()); le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
        out.write("data".toByteArray()); le(samples, 4)
        // Every quality plays the same sine tone at a different sample rate. The pitch is 220 Hz
        // plus the low byte of the id's hash, so 220 to 475 Hz.
        val pitch = 220.0 + (seed.hashCode() and 0xFF)
        for (i in 0 until samples) out.write((128 + 40 * sin(2 * PI * pitch * i / rate)).toInt())
        return out.toByteArray()
    }

    /** A [size]×[size] PNG in one colour taken from [seed]. */
    fun png(seed: String, size: Int): ByteArray {
        val rgb = seed.hashCode() or 0x404040
        val row = ByteArray(1 + size * 3)
        for (x in 0 until size) {
            row[1 + x * 3] = (rgb shr 16).toByte(); row[2 + x * 3] = (rgb shr 8).toByte(); row[3 + x * 3] = rgb.toByte()
        }
        val raw = ByteArrayOutputStream()
        repeat(size) { raw.write(row) }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val zipped = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { h ->
            DataOutputStream(h).apply { writeInt(size); writeInt(size); writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0) }
        }
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", zipped.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val crc = CRC32()
        crc.update(type.toByteArray()); crc.update(data)
        d.write(type.toByteArray()); d.write(data)
        d.writeInt(crc.value.toInt())
    }
}
