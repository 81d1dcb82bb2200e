/*
 * Implements a byte source in one of two modes, chosen by the constructor. In one mode it reads
 * directly from an InputStream under a plain timeout. In the other it forwards to another source
 * while a watchdog timeout tracks each call. The kind field decides how delegate and partner are
 * cast in close, read, timeout and toString. In watchdog mode each call sits between enter and
 * exit, and a fired timeout turns the outcome into a timeout exception. In stream mode bytes land
 * in the sink's tail segment, and the sink's size is updated to match.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class StreamSource : ByteSource {
    // 0: wraps a source with an async timeout, 1: reads from an InputStream
    val kind: Int
    val delegate: Any
    /**
     * Holds the Timeout in stream mode and the wrapped source in watchdog mode.
     */
    val partner: Any

    constructor(input: InputStream, timeout: Timeout) {
        kind = 1
        delegate = input
        partner = timeout
    }

    constructor(asyncTimeout: WatchdogTimeout, source: ByteSource) {
        kind = 0
        delegate = asyncTimeout
        partner = source
    }

    override fun close() {
        if (kind == 0) {
            val asyncTimeout = delegate as WatchdogTimeout
            val source = partner as ByteSource
            // enter must come before the close, so a slow close counts against the watchdog.
            asyncTimeout.enter()
            try {
                try {
                    source.close()
                } catch (e: IOException) {
                    // If exit reports that the timeout fired, the IOException becomes the cause of
                    // a timeout exception. Otherwise it is rethrown as is.
                    throw if (asyncTimeout.exit()) asyncTimeout.`_access$newTimeoutException`(e) else e
                }
            } catch (e: Throwable) {
                asyncTimeout.exit()
                throw e
            }
            // A close that succeeded but outlasted the timeout still throws, with no cause.
            if (asyncTimeout.exit()) {
                throw asyncTimeout.`_access$newTimeoutException`(null)
            }
        } else {
            (delegate as InputStream).close()
        }
    }

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (kind == 0) {
            val asyncTimeout = delegate as WatchdogTimeout
            val source = partner as ByteSource
            asyncTimeout.enter()
            val read = try {
                try {
                    source.read(sink, byteCount)
                } catch (e: IOException) {
                    throw if (asyncTimeout.exit()) asyncTimeout.`_access$newTimeoutException`(e) else e
                }
            } catch (e: Throwable) {
                asyncTimeout.exit()
                throw e
            }
            // A successful read that outlasted the timeout still throws, and its count is dropped.
            if (asyncTimeout.exit()) {
                throw asyncTimeout.`_access$newTimeoutException`(null)
            }
            return read
        }
        // A zero request returns 0 without checking the deadline or touching the sink.
        if (byteCount == 0L) return 0L
        if (byteCount < 0L) {
            throw IllegalArgumentException(CommonHelpers.appendLong(byteCount, "byteCount < 0: ").toString())
        }
        return try {
            (partner as Timeout).throwIfReached()
            val seg = sink.writableSegment(1)
            // This caps the copy at the free space in a segment, taken as 8192 bytes. For example,
            // a limit of 8000 with a request of 500 copies at most 192.
            val maxToCopy = minOf(byteCount, (8192 - seg.limit).toLong()).toInt()
            val read = (delegate as InputStream).read(seg.data, seg.limit, maxToCopy)
            if (read == -1) {
                // At end of stream, a tail segment that holds no data is unlinked from the sink
                // and returned to the pool.
                if (seg.pos == seg.limit) {
                    sink.head = seg.pop()
                    SegmentPool.recycle(seg)
                }
                -1L
            } else {
                // The segment limit and the sink size grow by the same count, which keeps them
                // consistent.
                seg.limit += read
                val size = sink.size
                sink.size = size + read.toLong()
                read.toLong()
            }
        } catch (e: AssertionError) {
            // AssertionErrors that the helper classifies as I/O related are rethrown as
            // IOException. All others propagate unchanged.
            if (LifecycleOwnerKt.isIoRelated(e)) {
                throw IOException(e)
            }
            throw e
        }
    }

    /**
     * Returns the timeout that governs the current mode.
     */
    override fun timeout(): Timeout =
        if (kind == 0) delegate as WatchdogTimeout else partner as Timeout

    override fun toString(): String = if (kind == 0)
        "AsyncTimeout.source(" + partner + ")"
    else
        "source(" + delegate + ")"
}
