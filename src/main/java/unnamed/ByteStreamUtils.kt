/*
 * Copies a chunked source into one array by walking its chunks, copying from each and releasing
 * the last one visited. It decodes a source into a string through a decoder made from the charset.
 */
package unnamed

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder

/**
 * Helpers reading chunked byte sources into arrays and strings.
 */
object ByteStreamUtils {
    fun readByteArray(source: bj1): ByteArray {
        val size = source.w()
        // Counts above Int.MAX_VALUE cannot index a ByteArray, so they are rejected before the
        // toInt narrowing.
        if (size > 2147483647L) {
            throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
        }
        var remaining = size.toInt()
        if (remaining == 0) {
            return w28.v
        }
        val bytes = ByteArray(remaining)
        val chunk = w28.N(source, 1)
        // With no first chunk, nothing is copied and remaining keeps the full count, which ends in
        // the EOFException.
        if (chunk != null) {
            var offset = 0
            var current = chunk
            // The current chunk is released unless moving to the next one already did so
            var release = true
            try {
                while (true) {
                    // Example: remaining 10 and a chunk with c - b of 6 copies 6 bytes, then 4
                    // from the next chunk.
                    val count = Math.min(remaining, current.c - current.b)
                    je1.a(current, bytes, offset, count)
                    remaining -= count
                    offset += count
                    if (remaining > 0) {
                        release = false
                        // A null next chunk breaks out with remaining above zero, leading to the
                        // EOFException. release is false then, so the finally block skips it.
                        current = w28.O(source, current) ?: break
                        release = true
                    } else {
                        break
                    }
                }
            } finally {
                if (release) {
                    w28.v(source, current)
                }
            }
        }
        if (remaining <= 0) {
            return bytes
        }
        throw EOFException("Premature end of stream: expected " + remaining + " bytes")
    }

    /**
     * A new decoder is made on each call because CharsetDecoder keeps state between uses.
     */
    fun readString(source: fn7, charset: Charset): String {
        val decoder: CharsetDecoder = charset.newDecoder()
        return nj5.a(decoder, source)
    }
}
