package unnamed

import java.nio.ByteBuffer

class ByteBufferPool(capacity: Int) : ObjectPool(capacity) {

    // Hands the wrapped buffer back to the shared byte buffer pool
    override fun disposeInstance(instance: Any) {
        val view: BufferView = instance as PooledBuffer
        BufferPools.byteBuffers.recycle(view.buffer)
    }

    /**
     * Borrows from BufferPools.byteBuffers. disposeInstance returns that same buffer to the same
     * pool.
     */
    override fun produceInstance(): Any = PooledBuffer(BufferPools.byteBuffers.borrow() as ByteBuffer, 8)
}
