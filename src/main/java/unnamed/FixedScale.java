/*
 * Every FixedScale equals every other and they all share one hash. i ignores both sizes and always
 * returns the pair (1.0, 1.0).
 */
package unnamed;

/** Scales content by a fixed factor of 1. */
public final class FixedScale implements za3 {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FixedScale)) return false;
        return Float.compare(1.0f, 1.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(1.0f);
    }

    @Override
    public final long i(long srcSize, long dstSize) {
        // The first factor's float bits go in the high 32 bits and the second's in the low 32.
        // Masking the low half keeps sign extension from overwriting the high half.
        long bits = (((long) Float.floatToRawIntBits(1.0f)) << 32)
                | (Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL);
        int ignored = yhd.b;
        return bits;
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
