/*
 * Adapts an in-memory buffer or a buffered source to InputStream. Every override switches on kind
 * and casts source to match, so a source whose class doesn't fit its kind fails with
 * ClassCastException on first use. Kind 2 refills from its underlying source in 8192-byte
 * requests, and only when its buffer is empty. Only kind 1 supports mark and reset.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.InvalidMarkException

// kind 0 reads a Buffer2, kind 1 a ByteBuffer, kind 2 a BufferedSource
class BufferInputStream : InputStream {

    val kind: Int
    val source: Any

    constructor(source: ReadableSource, kind: Int) : super() {
        this.kind = kind
        this.source = source
    }

    /**
     * Slicing gives this stream its own position, limit and mark over the same bytes, so reading
     * never moves the holder's buffer position.
     */
    constructor(buf: ByteBufferHolder) : super() {
        kind = 1
        this.source = buf.buffer.slice()
    }

    override fun close() {
        when (kind) {
            0 -> {}
            2 -> (source as BufferedSource).close()
            else -> super.close()
        }
    }

    /**
     * Counts only bytes already buffered, clamped to Int range: a Buffer2 holding 3_000_000_000
     * bytes reports 2147483647. Kind 2 never reads ahead here.
     */
    override fun available(): Int {
        when (kind) {
            0 -> {
                val b = source as Buffer2
                return minOf(b.size, Int.MAX_VALUE.toLong()).toInt()
            }
            1 -> return (source as ByteBuffer).remaining()
            else -> {
                val b = source as BufferedSource
                if (b.closed) throw IOException("closed")
                return minOf(b.buffer.size, Int.MAX_VALUE.toLong()).toInt()
            }
        }
    }

    override fun mark(readLimit: Int) {
        when (kind) {
            1 -> (source as ByteBuffer).mark()
            else -> super.mark(readLimit)
        }
    }

    override fun markSupported(): Boolean = when (kind) {
        1 -> true
        else -> super.markSupported()
    }

    /**
     * Masking with 255 maps a byte into 0..255 so it can't collide with the -1 end marker; a byte
     * of 0xFF returns 255, not -1.
     */
    override fun read(): Int {
        when (kind) {
            0 -> {
                val b = source as Buffer2
                return if (b.size > 0L) {
                    b.readByte().toInt() and 255
                } else -1
            }
            1 -> {
                val b = source as ByteBuffer
                return if (b.hasRemaining()) {
                    b.get().toInt() and 255
                } else -1
            }
            else -> {
                val b = source as BufferedSource
                val b2 = b.buffer
                if (b.closed) throw IOException("closed")
                // A refill happens only when the buffer is empty, and -1 from the underlying read
                // means end of stream.
                if (b2.size == 0L && b.source.read(b2, 8192L) == -1L) {
                    return -1
                }
                return b2.readByte().toInt() and 255
            }
        }
    }

    /**
     * toIndex is used as a byte count, as in InputStream.read(b, off, len). Kind 1 copies
     * minOf(toIndex, remaining), so 8 requested with 5 remaining copies 5 and returns 5.
     */
    override fun read(destination: ByteArray, fromIndex: Int, toIndex: Int): Int {
        when (kind) {
            0 -> {
            return (source as Buffer2).read(destination, fromIndex, toIndex)
            }
            1 -> {
                val b = source as ByteBuffer
                if (b.hasRemaining()) {
                return minOf(toIndex, b.remaining()).also { r ->
                    b.get(destination, fromIndex, r)
                }
            }
                return -1
            }
            else -> {
                val b = source as BufferedSource
                val b2 = b.buffer
                if (b.closed) throw IOException("closed")
                ByteOrder2.checkOffsetAndCount(destination.size, fromIndex, toIndex)
                val bNew = b2.size
                // Delegates when bytes are already buffered or a refill yields data; otherwise
                // control falls to the final return -1.
                if (bNew != 0L || b.source.read(b2, 8192L) != -1L) return b2.read(destination, fromIndex, toIndex)
            }
        }
        return -1
    }

    /**
     * The unchecked InvalidMarkException for a missing mark is rethrown as the IOException that
     * InputStream.reset declares.
     */
    override fun reset() {
        when (kind) {
            1 -> {
                try {
                    (source as ByteBuffer).reset()
                } catch (e: InvalidMarkException) {
                    throw IOException(e)
                }
            }
            else -> super.reset()
        }
    }
    override fun toString(): String = when (kind) {
        0 -> "$source.inputStream()"
        2 -> "$source.inputStream()"
        else -> super.toString()
    }
}
