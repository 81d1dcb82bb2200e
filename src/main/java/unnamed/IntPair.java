/*
 * Value type holding two ints packed into one long, with equality, hashing and a "(a, b)" string
 * all based on that long.
 */
package unnamed;

public final class IntPair {
    public final long packedValue;

    public IntPair(long j) {
        this.packedValue = j;
    }

    // First value in the high 32 bits, second in the low 32 bits.
    public static long pack(int i, int i2) {
        // The mask keeps a negative second value from sign-extending into the high half; for
        // example, pack(1, -1) is 0x1FFFFFFFF.
        return (i2 & 4294967295L) | ((long) i << 32);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IntPair) && this.packedValue == ((IntPair) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        return ((int) j) ^ ((int) (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        // An arithmetic shift restores a negative first value, and the plain int cast recovers the
        // second.
        sb.append((int) (this.packedValue >> 32));
        return StringBuilderUtil.appendClosing(sb.append(", "), (int) this.packedValue, ')');
    }
}
