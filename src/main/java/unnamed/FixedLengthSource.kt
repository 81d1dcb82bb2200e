/*
 * Wraps a source and counts the bytes read through it, throwing IOException if the stream ends
 * before the expected length or goes past it. In strict mode each read is capped at the bytes
 * still owed and returns -1 once the count is reached. Otherwise reads pass through whole and an
 * overrun is caught after the read.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import unnamed.ForwardingSource
import okio.Source

class FixedLengthSource constructor(
    delegate: Source,
    val expectedBytes: Long,
    val strict: Boolean
) : ForwardingSource(delegate) {

    var bytesRead: Long = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val toRead = when {
            // Once past the expected length, a zero-byte read is made so the check below throws
            // again on every later call.
            bytesRead > expectedBytes -> 0L
            strict -> {
                val remaining = expectedBytes - bytesRead
                // Example: expected 100, already read 90, asked for 8192, so at most 10 bytes are
                // requested.
                if (remaining == 0L) return -1 else minOf(byteCount, remaining)
            }
            else -> byteCount
        }

        val read = super.read(sink, toRead)
        if (read != -1L) bytesRead += read
        if ((bytesRead < expectedBytes && read == -1L) || bytesRead > expectedBytes) {
            if (read > 0L && bytesRead > expectedBytes) {
                // Drop the bytes past the expected length from the sink
                val overshoot = bytesRead - expectedBytes
                val truncatedSize = sink.size - overshoot
                val truncatedBuffer = Buffer()
                // Moves the whole sink into the temporary buffer and writes back only
                // truncatedSize bytes, so the sink keeps just the bytes up to the expected length.
                truncatedBuffer.writeAll(sink)
                sink.write(truncatedBuffer, truncatedSize)
                truncatedBuffer.clear()
            }
            throw IOException("expected $expectedBytes bytes but got $bytesRead")
        }
        return read
    }
}
