/*
 * Walks an array that stores keys and values in alternating slots. The variant picks whether each
 * step returns an entry, a key or a value.
 */
package unnamed;

public final class PairArrayIterator extends PairArrayIteratorBase {
    public final int variant;

    public PairArrayIterator(int variant) {
        this.variant = variant;
    }

    // The array holds key/value pairs side by side: 0 yields entries, 1 keys, others values
    @Override
    public final Object next() {
        switch (this.variant) {
            case 0:
                Object[] objArr = this.array;
                int index = this.index;
                // The index moves by two each call, so it always stays on a key slot.
                this.index = index + 2;
                // At index 4, this returns an entry of array[4] and array[5] and leaves the index
                // at 6.
                return new ReadOnlyMapEntry(0, objArr[index], objArr[index + 1]);
            case 1:
                Object[] objArr2 = this.array;
                int index2 = this.index;
                this.index = index2 + 2;
                return objArr2[index2];
            default:
                Object[] objArr3 = this.array;
                int index3 = this.index;
                this.index = index3 + 2;
                // The value sits in the slot just after its key.
                return objArr3[index3 + 1];
        }
    }
}
