/*
 * Shares one mutable ByteBuffer across every operation, and each read, skip or write advances its
 * position. reset and the buffer-taking constructor in modes other than 2 and 4 rewind it to 0.
 * The int-only constructor allocates a buffer only in mode 3, so in other modes ensureCapacity has
 * to run before any call that touches the buffer, or that call hits a null buffer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Reads from and writes to a {@link ByteBuffer}; the mode passed at construction selects
 * byte order and how reads and skips behave.
 */
public final class ByteBufferReader implements gfc, vh4, pab, ewg {
    /**
     * Modes 2 and 4 force big-endian order, mode 1 leaves skip unbounded, mode 2 makes a() throw
     * on missing bytes, and mode 3 pre-allocates 8 bytes.
     */
    public final int mode;
    public ByteBuffer buffer;

    public ByteBufferReader(ByteBuffer byteBuffer, int i) {
        this.mode = i;
        // Modes 2 and 4 keep the caller's position, while every other mode rewinds to 0 and keeps
        // whatever byte order the buffer already had.
        switch (i) {
            case 2:
                this.buffer = byteBuffer;
                this.buffer.order(ByteOrder.BIG_ENDIAN);
                return;
            case 4:
                this.buffer = byteBuffer;
                this.buffer.order(ByteOrder.BIG_ENDIAN);
                return;
            default:
                this.buffer = byteBuffer;
                ((Buffer) this.buffer).position(0);
                return;
        }
    }

    public ByteBufferReader(int i) {
        this.mode = i;
        switch (i) {
            // Eight bytes hold exactly one long, which is all that m writes.
            case 3:
                this.buffer = ByteBuffer.allocate(8);
                return;
            default:
                return;
        }
    }

    public void ensureCapacity(int i) {
        ByteBuffer byteBuffer = this.buffer;
        // The buffer is reallocated only when the request exceeds its capacity, so a 64-byte
        // buffer stays when 16 is asked for. Either way it is cleared and switched to big-endian,
        // so the little-endian order set on allocation never survives.
        if (byteBuffer == null || i > byteBuffer.capacity()) {
            this.buffer = ByteBuffer.allocate(i);
            this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) this.buffer).clear();
        this.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * The low byte is emitted first, so 0x01020304 writes 04 03 02 01.
     */
    public void writeIntLittleEndian(int i) {
        writeByte((byte) (i & 255));
        writeByte((byte) ((i >> 8) & 255));
        writeByte((byte) ((i >> 16) & 255));
        writeByte((byte) ((i >> 24) & 255));
    }

    /**
     * The high byte is emitted first, so 0x01020304 writes 01 02 03 04.
     */
    public void writeIntBigEndian(int i) {
        writeByte((byte) ((i >> 24) & 255));
        writeByte((byte) ((i >> 16) & 255));
        writeByte((byte) ((i >> 8) & 255));
        writeByte((byte) (i & 255));
    }

    @Override
    public int a() throws uh4 {
        switch (this.mode) {
            case 2:
                // Two unsigned bytes are read high byte first, so 0x12 then 0x34 gives 0x1234, and
                // d() throws uh4 if either byte is missing.
                return (d() << 8) | d();
            default:
                // c() returns a sign-extended byte or -1, and the masks keep 8 bits of each. A
                // lone 0x12 with nothing after it therefore yields 0x12FF instead of an error.
                return ((c() << 8) & 65280) | (c() & 255);
        }
    }

    @Override
    public InputStream g0() {
        // The stream covers the whole backing array and ignores the current position and limit.
        return new ByteArrayInputStream(this.buffer.array());
    }

    @Override
    public void m(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bArr);
        // Locking the buffer keeps the rewind and putLong of concurrent calls from interleaving.
        // The digest receives bArr followed by the long's bytes in the buffer's order.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            messageDigest.update(this.buffer.putLong(l.longValue()).array());
        }
    }

    @Override
    public int b(int i, byte[] bArr) {
        // Copies at most i bytes, and returns -1 when nothing remains and also when i is 0.
        int iMin = Math.min(i, this.buffer.remaining());
        if (iMin == 0) {
            return -1;
        }
        this.buffer.get(bArr, 0, iMin);
        return iMin;
    }

    @Override
    public int c() {
        if (this.buffer.remaining() < 1) {
            return -1;
        }
        // The byte comes back sign-extended, so values run from -128 to 127 and -1 also marks the
        // end of data.
        return this.buffer.get();
    }

    @Override
    public short d() throws uh4 {
        if (this.buffer.remaining() < 1) {
            throw new uh4();
        }
        return (short) (this.buffer.get() & 255);
    }

    @Override
    public byte peek() {
        // get() advances the position, so this consumes the byte, and with nothing left it throws
        // BufferUnderflowException.
        return this.buffer.get();
    }

    @Override
    public int available() {
        return this.buffer.limit() - this.buffer.position();
    }

    @Override
    public int read(byte[] bArr, int i, int i2) {
        // Either all i2 bytes are copied or BufferUnderflowException is thrown with no bytes
        // copied.
        this.buffer.get(bArr, i, i2);
        return i2;
    }

    @Override
    public void close() {
    }

    @Override
    public void reset() {
        ((Buffer) this.buffer).position(0);
    }

    @Override
    public long skip(long j) {
        switch (this.mode) {
            case 1:
                ByteBuffer byteBuffer = this.buffer;
                ((Buffer) byteBuffer).position((int) (((long) byteBuffer.position()) + j));
                return j;
            default:
                // Other modes clamp to what remains, so skip(10) with 4 bytes left moves 4 and
                // returns 4.
                int iMin = (int) Math.min(this.buffer.remaining(), j);
                ByteBuffer remainingBuffer = this.buffer;
                ((Buffer) remainingBuffer).position(remainingBuffer.position() + iMin);
                return iMin;
        }
    }

    public void writeByte(byte b) {
        this.buffer.put(b);
    }

    @Override
    public int position() {
        return this.buffer.position();
    }

    @Override
    public long l() {
        // Skips up to four bytes and returns how many were actually skipped, from 0 to 4.
        int iMin = (int) Math.min(this.buffer.remaining(), 4L);
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(byteBuffer.position() + iMin);
        return iMin;
    }

}
