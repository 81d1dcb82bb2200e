/*
 * Wraps an input stream so the output has a fixed block of extra bytes after the source's first
 * two bytes, then one orientation byte, then the rest of the source. position counts bytes handed
 * to the caller: positions 0–1 come from the source, 2–30 from EXIF_SEGMENT, 31 is the
 * orientation, and 32 onward continue with the source's third byte. mark and reset throw, and
 * markSupported reports false.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifInsertStream extends FilterInputStream {
    public static final byte[] EXIF_SEGMENT = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int SEGMENT_LENGTH = 31;
    public final byte orientation;
    public int position;

    public ExifInsertStream(InputStream inputStream, int orientation) {
        super(inputStream);
        if (orientation < -1 || orientation > 8) {
            StringBuilder sb = new StringBuilder("Cannot add invalid orientation: ");
            sb.append(orientation);
            throw new IllegalArgumentException(sb.toString());
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        int read;
        int currentPosition = this.position;
        if (currentPosition < 2 || currentPosition > 31) {
            read = super.read();
        } else if (currentPosition == 31) {
            read = this.orientation;
        } else {
            read = EXIF_SEGMENT[currentPosition - 2] & 255;
        }
        // An end-of-stream result does not advance position, so a later read retries from the same
        // point.
        if (read != -1) {
            this.position++;
        }
        return read;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long count) throws IOException {
        long skip = super.skip(count);
        if (skip > 0) {
            this.position = (int) (((long) this.position) + skip);
        }
        return skip;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        int startPosition = this.position;
        if (startPosition <= 31) {
            if (startPosition == 31) {
                buffer[offset] = this.orientation;
                read = 1;
            } else if (startPosition < 2) {
                // Below position 2, at most 2 - position source bytes are read, so the call stops
                // exactly where the inserted block begins even when length is larger.
                read = super.read(buffer, offset, 2 - startPosition);
            } else {
                // Example: at position 10 with length 100, min(21, 100) = 21 bytes are copied from
                // index 8, which brings position to 31 for the orientation byte.
                read = Math.min(31 - startPosition, length);
                System.arraycopy(EXIF_SEGMENT, this.position - 2, buffer, offset, read);
            }
        } else {
            read = super.read(buffer, offset, length);
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }
}
