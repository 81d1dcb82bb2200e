package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inserts 30 bytes after the first two bytes of the wrapped stream: 29 from EXIF_SEGMENT at
 * positions 2 to 30, then the orientation byte at position 31. Inserted bytes never consume input.
 */
public final class ExifInsertStream extends FilterInputStream {
    public static final byte[] EXIF_SEGMENT = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    /**
     * The orientation byte sits at position 31, after 2 pass-through bytes and 29 segment bytes.
     */
    public static final int SEGMENT_LENGTH = 31;
    public final byte orientation;
    public int position;

    public ExifInsertStream(InputStream inputStream, int i) {
        super(inputStream);
        // Only values from -1 to 8 are accepted; anything else throws.
        if (i < -1 || i > 8) {
            StringBuilder sb = new StringBuilder("Cannot add invalid orientation: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }
        this.orientation = (byte) i;
    }

    /**
     * Position tracking cannot rewind, so mark and reset are refused.
     */
    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        int read;
        int i = this.position;
        if (i < 2 || i > 31) {
            read = super.read();
        } else if (i == 31) {
            read = this.orientation;
        } else {
            read = EXIF_SEGMENT[i - 2] & 255;
        }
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
    public final long skip(long j) throws IOException {
        long skip = super.skip(j);
        if (skip > 0) {
            this.position = (int) (((long) this.position) + skip);
        }
        return skip;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read;
        int i3 = this.position;
        // Each call stops at a region boundary. For example, at position 5 with room for 100 bytes
        // it copies 26 segment bytes, ending after position 30.
        if (i3 <= 31) {
            if (i3 == 31) {
                bArr[i] = this.orientation;
                read = 1;
            } else if (i3 < 2) {
                // Reads at most 2 - position bytes, so the copy never crosses into the inserted
                // region.
                read = super.read(bArr, i, 2 - i3);
            } else {
                read = Math.min(31 - i3, i2);
                System.arraycopy(EXIF_SEGMENT, this.position - 2, bArr, i, read);
            }
        } else {
            read = super.read(bArr, i, i2);
        }
        if (read > 0) {
            this.position += read;
        }
        return read;
    }
}
