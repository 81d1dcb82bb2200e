package unnamed;

import java.util.Comparator;

public enum UnsignedBytesComparator implements Comparator<byte[]> {
    INSTANCE;

    @Override // java.util.Comparator
    public final int compare(byte[] bArr, byte[] bArr2) {
        int i = 0;
        for (int i2 = 0; i2 < Math.min(bArr.length, bArr2.length); i2++) {
            // Masking with 255 reads bytes as 0..255, so (byte)0x80 (128) sorts after 0x7F (127).
            i = (bArr[i2] & 255) - (bArr2[i2] & 255);
            if (i != 0) {
                break;
            }
        }
        // If one array is a prefix of the other, the shorter one sorts first.
        return i != 0 ? i : bArr.length - bArr2.length;
    }

    @Override
    public final String toString() {
        return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
    }
}
