/*
 * Copies length bytes from the source's current position into buffer at offset, then skips the
 * source ahead by length. If fewer than length bytes remain before the limit, it throws
 * EOFException and moves nothing.
 */
package unnamed

import java.io.EOFException

object ByteBufferUtils {
    @Throws(EOFException::class)
    fun copyTo(source: ByteBufferSource, buffer: ByteArray, offset: Int, length: Int) {
        val backing = source.buffer
        val position = source.position
        if (source.limit - position < length) {
            throw EOFException("Not enough bytes to read a byte array of size $length.")
        } else if (backing.hasArray() && !backing.isReadOnly) {
            System.arraycopy(
                backing.array(), backing.arrayOffset() + position, buffer, offset, length
            )
        } else {
            val readable = backing.duplicate()
            readable[buffer, offset, length]
        }
        source.skip(length)
    }
}
