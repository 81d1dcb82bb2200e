/*
 * Immutable wrapper around a single packed long. Equality and hashing depend only on that long, so
 * spans holding the same value compare equal and work as interchangeable map keys.
 */
package unnamed;

public final class GridItemSpan {
    public final long packedValue;

    public GridItemSpan(long j) {
        this.packedValue = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GridItemSpan)) {
            return false;
        }
        if (this.packedValue != ((GridItemSpan) obj).packedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Same fold as Long.hashCode: for (1L << 32) | 1, the result is 1 ^ 1 = 0.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return "GridItemSpan(packedValue=" + this.packedValue + ')';
    }
}
