/*
 * Reads bytes from a shared, reference-counted resource at its own position and writes them
 * straight into the sink's tail segment. Each reader decrements the shared count on close. The
 * resource is released only when the count reaches zero and its flag is set.
 */
package unnamed

private class PeekSource(
    private val pool: SharedResource,
    private var position: Long,
) : ByteSource {
    private var closed = false

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
        // Repeated calls decrement the shared count only once.
        if (closed) return
        closed = true
        val resource = pool
        val lock = resource.lock
        lock.lock()
        try {
            resource.refCount--
            if (resource.refCount != 0 || !resource.flag) {
                return
            }
        } finally {
            lock.unlock()
        }
        // Released outside the lock once the last reader is gone.
        resource.release()
    }

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (closed) throw IllegalStateException("closed")

        var offset = position
        // A byteCount of 0 skips the loop, so the call returns 0.
        if (byteCount < 0) {
            throw IllegalArgumentException("byteCount < 0: $byteCount")
        }

        val targetEnd = offset + byteCount
        var totalRead: Long = 0
        while (offset < targetEnd) {
            val tail = sink.writableSegment(1)
            // Each chunk is capped by the free space in the 8192-byte segment, so a large request
            // fills several segments.
            val freeSpace = 8192 - tail.limit
            val chunkSize = minOf(targetEnd - offset, freeSpace.toLong()).toInt()
            val bytesRead = pool.readAt(offset, tail.data, tail.limit, chunkSize)
            if (bytesRead == -1) {
                // An empty segment obtained only for this read is popped and recycled, so the sink
                // keeps no empty tail.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                // Returns -1 only when this call read nothing; otherwise the partial count is
                // returned.
                if (position == offset) {
                    return -1
                } else {
                    break
                }
            } else {
                tail.limit += bytesRead
                totalRead += bytesRead
                offset += bytesRead
                sink.size += bytesRead
            }
        }

        val diff = totalRead
        if (diff != -1L) {
            position += diff
        }
        return diff
    }
}
