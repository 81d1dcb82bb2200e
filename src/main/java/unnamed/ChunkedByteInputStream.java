/*
 * Streams a RopeBytes leaf by leaf. The position is tracked as the current leaf's start offset in
 * the rope plus the index inside that leaf. read, read(byte[]) and skip all first call
 * advanceIfCurrentPieceFullyRead, so an exhausted leaf rolls over to the next one before any byte
 * is taken. mark records the absolute position. reset rebuilds the iterator from the start and
 * skips forward to the mark, so its cost grows with the mark position. The constructor and reset
 * take the first piece without checking hasNext.
 */
package unnamed;

import java.io.InputStream;

// Reads sequentially through the pieces of a rope byte string.
public final class ChunkedByteInputStream extends InputStream {
    public final RopeBytes source;
    /**
     * Absolute offset, defaulting to 0, so reset without mark returns to the start.
     */
    public int markPosition;
    public RopePieceIterator pieceIterator;
    public ImmutableBytes.LeafBytes currentPiece;
    public int currentPieceSize;
    public int currentPieceIndex;
    /**
     * Start offset of currentPiece within the rope; the sum of the sizes of all finished pieces.
     */
    public int currentPieceOffsetInRope;

    public ChunkedByteInputStream(RopeBytes byteString) {
        this.source = byteString;
        RopePieceIterator iterator = new RopePieceIterator(byteString);
        this.pieceIterator = iterator;
        ImmutableBytes.LeafBytes next = iterator.next();
        this.currentPiece = next;
        this.currentPieceSize = next.size();
        this.currentPieceIndex = 0;
        this.currentPieceOffsetInRope = 0;
    }

    @Override
    public final int available() {
        return this.source.size() - (this.currentPieceOffsetInRope + this.currentPieceIndex);
    }

    @Override
    public final void mark(int readLimit) {
        this.markPosition = this.currentPieceOffsetInRope + this.currentPieceIndex;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        // A null piece after advancing means the end, giving -1. The & 255 maps the signed byte
        // into 0..255, so -1 becomes 255.
        advanceIfCurrentPieceFullyRead();
        ImmutableBytes piece = this.currentPiece;
        if (piece == null) {
            return -1;
        }
        int index = this.currentPieceIndex;
        this.currentPieceIndex = index + 1;
        return piece.byteAt(index) & 255;
    }

    @Override
    public final synchronized void reset() {
        RopePieceIterator iterator = new RopePieceIterator(this.source);
        this.pieceIterator = iterator;
        ImmutableBytes.LeafBytes next = iterator.next();
        this.currentPiece = next;
        this.currentPieceSize = next.size();
        this.currentPieceIndex = 0;
        this.currentPieceOffsetInRope = 0;
        readSkipInternal(0, (byte[]) null, this.markPosition);
    }

    @Override
    public final long skip(long n) {
        if (n >= 0) {
            if (n > 2147483647L) {
                n = 2147483647L;
            }
            return (long) readSkipInternal(0, (byte[]) null, (int) n);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Advances only when the index equals the piece size. For example, with pieces of 3 and 5
     * bytes, after 3 reads the offset becomes 3, the index 0 and the size 5. At the end the piece
     * becomes null and the size 0.
     */
    public final void advanceIfCurrentPieceFullyRead() {
        if (this.currentPiece != null && this.currentPieceIndex == this.currentPieceSize) {
            this.currentPieceOffsetInRope = this.currentPieceSize + this.currentPieceOffsetInRope;
            int size = 0;
            this.currentPieceIndex = 0;
            if (this.pieceIterator.hasNext()) {
                ImmutableBytes.LeafBytes next = this.pieceIterator.next();
                this.currentPiece = next;
                size = next.size();
            } else {
                this.currentPiece = null;
            }
            this.currentPieceSize = size;
        }
    }

    // Copies into buffer when it is non-null, otherwise skips; returns the number of bytes consumed.
    public final int readSkipInternal(int offset, byte[] buffer, int length) {
        int remaining = length;
        while (remaining > 0) {
            advanceIfCurrentPieceFullyRead();
            if (this.currentPiece == null) {
                break;
            }
            // Takes up to the rest of the current piece per pass. From index 1 of a 3-byte piece
            // with length 6, the first pass moves 2 bytes and the next piece supplies 4.
            int min = Math.min(this.currentPieceSize - this.currentPieceIndex, remaining);
            if (buffer != null) {
                this.currentPiece.copyTo(buffer, this.currentPieceIndex, offset, min);
                offset += min;
            }
            this.currentPieceIndex += min;
            remaining -= min;
        }
        return length - remaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        // A null buffer throws NullPointerException here, before the bounds check.
        buffer.getClass();
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        int bytesRead = readSkipInternal(offset, buffer, length);
        // A zero-byte result returns 0 only when length was 0 and data remains; otherwise it is
        // end of stream and returns -1.
        if (bytesRead == 0) {
            return (length <= 0 && this.source.size() - (this.currentPieceOffsetInRope + this.currentPieceIndex) != 0) ? bytesRead : -1;
        }
        return bytesRead;
    }
}
