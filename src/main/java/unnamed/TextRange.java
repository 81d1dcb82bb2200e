/*
 * Reads a text range from one long whose high 32 bits hold the first offset and whose low bits
 * hold the second. The static helpers take the raw long, and the wrapper adds value equality over
 * it.
 */
package unnamed;

// A text range with its start and end packed into the high and low 32 bits of a long.
public final class TextRange {
    public final long packedValue;
    public static final ZeroValueHolder Companion = new ZeroValueHolder(null);
    public static final long Zero = RangeUtil.packInts(0, 0);

    /**
     * The two halves are ordered, so a backwards range still reports the larger offset as its end:
     * packed (7, 3) gives start 3, end 7, length 4 and reversed true.
     */
    public static final int getEnd(long packedValue) {
        return Math.max((int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
    }

    public static final int getStart(long packedValue) {
        return Math.min((int) (packedValue >> 32), (int) (packedValue & 0xffffffffL));
    }

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final String toString() {
        return toString(this.packedValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextRange) {
            long other = ((TextRange) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.packedValue;
        // Folds the high half into the low half, the same result Long.hashCode gives.
        return (int) (value ^ value >>> 32);
    }

    public static final int getLength(long j) {
        return getEnd(j) - getStart(j);
    }

    public static final boolean getReversed(long j) {
        return ((int) (j >> 32)) > ((int) (j & 0xffffffffL));
    }

    /**
     * Equal halves mean an empty range; for example, (4, 4) has length 0.
     */
    public static final boolean isCollapsed(long j) {
        return ((int) (j >> 32)) == ((int) (j & 0xffffffffL));
    }

    public static String toString(long j) {
        // Prints the halves in stored order, not sorted the way getStart and getEnd sort them.
        return StringBuilderUtils.appendIntAndClose(new StringBuilder("TextRange(").append((int) (j >> 32)).append(", "), (int) (j & 0xffffffffL), ')');
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }
}
