/*
 * Pool of direct byte buffers that all have one fixed size. New buffers come from allocate.
 * Validate rejects a returned buffer whose capacity differs or that is not direct. Reset clears
 * position and limit and restores big-endian order, so a later user never inherits the previous
 * user's state.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

class DirectByteBufferPool(poolSize: Int, val bufferSize: Int) : ObjectPool<ByteBuffer>(poolSize)
{

    public override fun allocate(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

    public override fun validate(instance: ByteBuffer)
    {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }

    public override fun reset(instance: ByteBuffer): ByteBuffer
    {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }
}
