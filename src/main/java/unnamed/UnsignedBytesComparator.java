/*
 * Orders byte arrays lexicographically, treating each byte as 0–255; when one array is a prefix of
 * the other, the shorter sorts first.
 */
package unnamed;

import java.util.Comparator;

public enum UnsignedBytesComparator implements Comparator<byte[]> {
    INSTANCE;

    @Override // java.util.Comparator
    public final int compare(byte[] left, byte[] right) {
        int diff = 0;
        for (int index = 0; index < Math.min(left.length, right.length); index++) {
            // Masking with 255 makes (byte)−1 count as 255, so it sorts after 1.
            diff = (left[index] & 255) - (right[index] & 255);
            if (diff != 0) {
                break;
            }
        }
        return diff != 0 ? diff : left.length - right.length;
    }

    @Override
    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
