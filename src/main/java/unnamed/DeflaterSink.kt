/*
 * Compresses bytes written to it with a Deflater and puts the output directly into segments of the
 * wrapped sink's buffer. write hands each source segment to the deflater as input and runs deflate
 * until the deflater needs more input. flush forces a sync flush, then flushes the sink. close
 * finishes the stream, ends the deflater and closes the sink.
 */
package unnamed

import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    val sink: RealBufferedSink,
    val deflater: Deflater,
) : Sink {
    var closed = false

    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            // Output is appended after the segment's limit, into the space left before 8192.
            val segment = buffer.writableSegment(1)
            val data = segment.data
            val deflated = try {
                if (syncFlush) {
                    // Mode 2 is Deflater.SYNC_FLUSH, which pushes out all pending compressed data.
                    deflater.deflate(data, segment.limit, 8192 - segment.limit, 2)
                } else {
                    deflater.deflate(data, segment.limit, 8192 - segment.limit)
                }
            } catch (e: NullPointerException) {
                throw IOException("Deflater already closed", e)
            }

            if (deflated > 0) {
                segment.limit += deflated
                buffer.size += deflated
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (segment.pos == segment.limit) {
                    // The segment stayed empty: hand it back to the pool.
                    buffer.head = segment.pop()
                    SegmentPool.recycle(segment)
                }
                return
            }
        }
    }

    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun close() {
        if (closed) {
            return
        }
        // All three steps run even if one throws, and only the first failure is rethrown.
        var thrown: Throwable? = null
        try {
            deflater.finish()
            deflate(false)
        } catch (th: Throwable) {
            thrown = th
        }
        try {
            deflater.end()
        } catch (th: Throwable) {
            if (thrown == null) {
                thrown = th
            }
        }
        try {
            sink.close()
        } catch (th: Throwable) {
            if (thrown == null) {
                thrown = th
            }
        }
        // Set before rethrowing, so a close that failed is not retried.
        closed = true
        if (thrown != null) {
            throw thrown
        }
    }

    override fun toString(): String = "DeflaterSink($sink)"

    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val segment = source.head!!
            // For example, 10000 remaining bytes with 8192 readable in the head segment deflates
            // 8192 on this pass.
            val toDeflate = minOf(remaining, (segment.limit - segment.pos).toLong()).toInt()
            deflater.setInput(segment.data, segment.pos, toDeflate)
            deflate(false)
            source.size -= toDeflate
            segment.pos += toDeflate
            if (segment.pos == segment.limit) {
                source.head = segment.pop()
                SegmentPool.recycle(segment)
            }
            remaining -= toDeflate
        }
    }

    override fun timeout(): Timeout = sink.sink.timeout()
}
