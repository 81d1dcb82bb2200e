/*
 * Iterates an IntElementSource's values in order from index 0, reading each with valueAt. hasNext
 * rereads source.size() on every call.
 */
package unnamed;

import kotlin.collections.IntIterator;

public final class ElementIntIterator extends IntIterator {
    public int index;
    public final IntElementSource source;

    public ElementIntIterator(IntElementSource source) {
        this.source = source;
    }

    @Override
    public final int nextInt() {
        int i = this.index;
        this.index = i + 1;
        return this.source.valueAt(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }
}
