/*
 * Wraps a byte buffer that serves both as a cache key and as scratch space for hashing an integer
 * after a byte prefix. The no-argument constructor allocates a 4-byte buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ByteBufferKey implements BufferRewinder, DigestUpdater {
    public final ByteBuffer buffer;

    public ByteBufferKey(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final Object getCacheKey() {
        ((Buffer) buffer).position(0);
        // The buffer is rewound to 0 before it is handed out, so readers start from its first
        // byte.
        return buffer;
    }

    @Override
    public final void updateDigest(byte[] bytes, Object data, MessageDigest messageDigest) {
        Integer data2 = (Integer) data;
        // A null integer adds nothing to the digest, not even the prefix bytes.
        if (data2 == null) {
            return;
        }
        messageDigest.update(bytes);
        // Locks the buffer because callers share its position and contents while writing into it.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            // With the default 4-byte buffer, putInt fills the whole backing array, so the digest
            // receives exactly the four big-endian bytes of the value.
            messageDigest.update(buffer.putInt(data2).array());
        }
    }

    public ByteBufferKey() {
        this.buffer = ByteBuffer.allocate(4);
    }
}
