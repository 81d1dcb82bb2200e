/*
 * Decompresses data from a buffered source into a sink through an Inflater. read repeats
 * readInflated until it yields bytes. It returns -1 once the inflater is finished or needs a
 * dictionary, and throws EOFException if the source runs dry first. readInflated feeds the
 * inflater the source's head segment, inflates into the sink's tail segment, then skips the input
 * it consumed.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/** A source that uses `java.util.zip.Inflater` to decompress data read from another source. */
class InflaterSource(
    private val source: BufferedSource,
    private val inflater: Inflater
) : Source {

    private var closed: Boolean = false
    private var pendingBytes = 0

    override fun read(sink: Buffer2, byteCount: Long): Long {
        while (true) {
            val result = readInflated(sink, byteCount)
            if (result > 0) return result
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    @Throws(IOException::class)
    fun readInflated(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        try {
            val tail = sink.writableSegment(1)
            // A segment holds at most 8192 bytes
            val toRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

            // New input is given only after the inflater has used up the last chunk, so the same
            // bytes are never fed twice.
            if (inflater.needsInput() && !source.exhausted()) {
                val head = source.buffer.head!!
                pendingBytes = head.limit - head.pos
                inflater.setInput(head.data, head.pos, pendingBytes)
            }

            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)

            // Example: with 100 bytes fed and 30 still held by the inflater, 70 are skipped from
            // the source and pendingBytes becomes 30.
            if (pendingBytes != 0) {
                val bytesConsumed = pendingBytes - inflater.remaining
                pendingBytes -= bytesConsumed
                source.skip(bytesConsumed.toLong())
            }

            when {
                bytesInflated > 0 -> {
                    tail.limit += bytesInflated
                    sink.size += bytesInflated.toLong()
                    return bytesInflated.toLong()
                }
                // Nothing was written and the tail segment is empty, so it goes back to the pool
                // and the sink keeps no empty segment.
                tail.pos == tail.limit -> {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
            }

            return 0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }
    }

    override fun timeout(): Timeout = source.upstream.timeout()

    override fun close() {
        // A repeated close does nothing.
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }
}
