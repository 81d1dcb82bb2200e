/*
 * Exposes the shared empty buffer from ByteBufferConstants, read on each access.
 */
package unnamed

import java.nio.ByteBuffer

object EmptyByteBuffers {
    val empty: ByteBuffer
        get() = ByteBufferConstants.emptyBuffer
}
