/*
 * Writes buffered bytes into a shared file handle starting at this sink's own position. When the
 * sink closes, it releases the handle's resources if this was the last open stream and the handle
 * itself was already closed.
 */
package unnamed

import kotlin.concurrent.withLock

internal class FileSink(
    private val fileHandle: SharedResource
) : Sink2 {

    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        var pos = position
        Utils.checkOffsetAndCount(source.size, 0L, byteCount)

        var toOffset = pos + byteCount
        while (pos < toOffset) {
            val head = source.head!! // We always have 'byteCount' bytes to write.
            // Copies at most one segment per pass, bounded by the bytes still owed; with 10 bytes
            // owed and 4 left in the head segment, 4 are copied.
            val toCopy = minOf(toOffset - pos, (head.limit - head.pos).toLong()).toInt()
            fileHandle.writeBytes(pos, head.data, head.pos, toCopy)

            head.pos += toCopy
            pos += toCopy
            source.size -= toCopy

            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
        this.position += byteCount
    }

    override fun flush() {
        check(!closed) { "closed" }
        fileHandle.flushData()
    }

    override fun timeout() = Timeout.NONE

    /**
     * A repeat close does nothing, so the stream count is decremented once per sink.
     */
    override fun close() {
        if (closed) return
        closed = true
        fileHandle.lock.withLock {
            fileHandle.openStreamCount--
            if (fileHandle.openStreamCount != 0) return
            if (!fileHandle.closed) return
        }
        fileHandle.releaseResources()
    }

    internal var position = 0L
    internal var closed: Boolean = false
}
