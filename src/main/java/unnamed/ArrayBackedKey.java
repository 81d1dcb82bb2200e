/*
 * Value key made of a mode, two counts and a byte array, with equality and hashing based on the
 * array's contents rather than its identity; the array is stored as passed.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayBackedKey {
    public final int mode;
    public final byte[] bytes;
    public final int firstCount;
    public final int secondCount;

    public ArrayBackedKey(int mode, int firstCount, int secondCount, byte[] bytes) {
        this.mode = mode;
        this.bytes = bytes;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ArrayBackedKey.class == obj.getClass()) {
            ArrayBackedKey other = (ArrayBackedKey) obj;
            // Arrays.equals compares byte by byte, so keys built from distinct arrays with equal
            // contents match.
            if (this.mode != other.mode || this.firstCount != other.firstCount || this.secondCount != other.secondCount || !Arrays.equals(this.bytes, other.bytes)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: mode 1, null bytes (hash 0), counts 2 and 3 give ((31 + 0) * 31 + 2) * 31 + 3 =
        // 29856.
        return (((((this.mode * 31) + Arrays.hashCode(this.bytes)) * 31) + this.firstCount) * 31) + this.secondCount;
    }
}
