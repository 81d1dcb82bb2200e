/*
 * Compresses written bytes into GZIP format on top of a buffered sink. The constructor writes the
 * 10-byte header. Each write first folds its bytes into a running CRC32 and then hands them to the
 * deflater. Close finishes the deflate stream and appends the CRC and the input length as the
 * trailer.
 */
package unnamed

import java.util.zip.CRC32
import java.util.zip.Deflater

class GzipSink(sink: BufferedSink) : Sink2 {

    private val bufferedSink = BufferingSink(sink)
    /**
     * With nowrap set to true the Deflater emits raw DEFLATE data, so the header and trailer
     * written here are the only framing.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(bufferedSink, deflater)

    private var closed = false
    private val crc = CRC32()

    init {
        bufferedSink.buffer.run {
            writeShort(0x1f8b) // magic number: 31, 139, GZIP
            writeByte(8) // compression method: 8, DEFLATE
            writeByte(0) // flags: no set flags
            writeInt(0) // modification time bytes 3, 2, 1, 0: not used
            writeByte(0) // extra flags: none
            writeByte(0) // OS: not used
        }
    }

    override fun close() {
        if (closed) return

        // GZIP is a wrapper around DEFLATE. Its trailer contains a CRC and the size of the input.
        var thrown: Throwable? = null
        // Each cleanup step runs even if an earlier one failed, and only the first throwable is
        // rethrown at the end.
        try {
            deflaterSink.deflater.finish()
            deflaterSink.deflate(false)

            val crcValue = crc.value.toInt()
            // Trailer values are written little-endian
            check(!bufferedSink.closed) { "closed" }
            bufferedSink.buffer.writeInt(ByteUtils.reverseBytes(crcValue))
            bufferedSink.emitCompleteSegments()
            // toInt keeps the low 32 bits, so an input of 4 GiB or more is recorded modulo 2^32,
            // which is how the GZIP size field is defined.
            val totalIn = deflater.bytesRead.toInt()
            check(!bufferedSink.closed) { "closed" }
            bufferedSink.buffer.writeInt(ByteUtils.reverseBytes(totalIn))
            bufferedSink.emitCompleteSegments()

        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            bufferedSink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // This is set even when a step threw, so a second close returns at once instead of
        // finishing the stream twice.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout() = bufferedSink.sink.timeout()

    override fun write(source: Buffer2, byteCount: Long) {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return

        // The CRC covers the uncompressed bytes, which are read in place before deflaterSink.write
        // receives them.
        updateCrc(source, byteCount)
        deflaterSink.write(source, byteCount)
    }

    /**
     * Walks source's segments from head and hashes each one's unread range from pos to limit until
     * byteCount bytes are covered; for example, segments of 5 and 10 unread bytes with byteCount 8
     * hash 5 bytes, then 3.
     */
    private fun updateCrc(buffer: Buffer2, byteCount: Long) {
        var head = buffer.head!!
        var remaining = byteCount
        while (remaining > 0) {
            val segmentLength = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            crc.update(head.data, head.pos, segmentLength)
            remaining -= segmentLength
            head = head.next!!
        }
    }
}
