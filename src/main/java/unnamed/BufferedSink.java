/*
 * A sink that exposes a Buffer2 and is also a WritableByteChannel. Every write method except
 * writeAll returns a BufferedSink, so calls can be chained; writeAll returns a long.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink2, WritableByteChannel {
    Buffer2 buffer();

    long writeAll(ByteSource source);

    BufferedSink emitCompleteSegments();

    BufferedSink emit();

    BufferedSink write(byte[] source);

    /**
     * The offset comes before the array here, unlike the usual array, offset, count order, so
     * callers must match this order.
     */
    BufferedSink writeRange(int offset, byte[] source, int byteCount);

    BufferedSink writeByte(int value);

    BufferedSink writeShort(int value);

    BufferedSink writeInt(int value);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeHexadecimalLong(long value);

    @Override
    void flush();

    BufferedSink writeUtf8(String string);

    BufferedSink writeByteString(ByteString2 byteString);
}
