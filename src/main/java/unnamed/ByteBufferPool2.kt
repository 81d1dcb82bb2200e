/*
 * Hands out buffers whose kind depends on poolKind: 0 gives a fresh 4096-byte heap buffer wrapped
 * in ByteBufferSource, 1 refuses every borrow, and any other value gives a direct buffer of
 * BUFFER_SIZE. Each borrow allocates a new buffer, and recycle keeps nothing.
 */
package unnamed

import java.nio.ByteBuffer

class ByteBufferPool2(private val poolKind: Int) : ObjectPool<Any> {
    override fun close() {
    }

    override fun borrow(): Any {
        when (this.poolKind) {
            0 -> {
                return ByteBufferSource(ByteBuffer.allocate(4096), null, this)
            }
            1 -> {
                throw UnsupportedOperationException("This pool doesn't support borrow")
            }
            else -> {
                return PooledByteBuffer(ByteBuffer.allocateDirect(BUFFER_SIZE), 8)
            }
        }
    }

    /**
     * For kinds 0 and 1 the cast throws ClassCastException when the instance is not a
     * ByteBufferSource; other kinds accept any instance.
     */
    override fun recycle(instance: Any) {
        when (this.poolKind) {
            0 -> {
                instance as ByteBufferSource
            }

            1 -> {
                instance as ByteBufferSource
            }

            else -> {

            }
        }
    }
}
