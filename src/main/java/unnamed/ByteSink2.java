/*
 * Abstract sink that takes bytes either as an array slice with an offset and length, or as a
 * ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteSink2 {

	public abstract void writeBytes(final int offset, final byte[] buffer, final int length);

	public abstract void writeBuffer(final ByteBuffer buffer);
}
