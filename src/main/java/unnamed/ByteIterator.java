/*
 * Walks the bytes of a RopeBytes in order by chaining one byte iterator per piece from a
 * ByteIteratorSource. currentIterator is the piece being read and becomes null once the pieces run
 * out.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {
    public final ByteIteratorSource byteIterators;
    public ByteSequenceIterator currentIterator;

    public ByteIterator(RopeBytes ropeBytes) {
        this.byteIterators = new ByteIteratorSource(ropeBytes);
        this.currentIterator = byteIterators.hasNext() ? byteIterators.next().iterator() : null;
    }

    @Override
    public final boolean hasNext() {
        return currentIterator != null;
    }

    @Override
    public final byte nextByte() {
        ByteSequenceIterator iterator = currentIterator;
        if (iterator == null) {
            throw new NoSuchElementException();
        }
        byte nextByte = iterator.nextByte();
        // Moving to the next piece as soon as this one is drained lets hasNext answer with a null
        // check alone.
        if (!currentIterator.hasNext()) {
            currentIterator = byteIterators.hasNext() ? byteIterators.next().iterator() : null;
        }
        return nextByte;
    }
}
