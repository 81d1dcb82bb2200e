/*
 * Copies bytes from the front of a segmented Buffer2 into the wrapped OutputStream, removing them
 * from the buffer as they go; flush and close go straight to the stream.
 */
package unnamed

import java.io.OutputStream

/**
 * Konwersja [OutputStream] do [Sink2].
 */
class OutputStreamSink(
    val out: OutputStream,
    val timeout: Timeout,
) : Sink2 {
    override fun write(source: Buffer2, byteCount: Long) {
        ByteOrder2.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Each pass writes at most one segment's unread bytes: with 10000 to write and a head
            // holding 8192, 8192 go now and 1808 on the next pass.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool2.recycle(head)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout() = timeout

    override fun toString() = "sink($out)"
}
