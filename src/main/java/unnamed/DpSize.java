/*
 * Packs a width and a height as two float bit patterns in one long, with the width in the high 32
 * bits and the height in the low 32. Equality, hashing and text output all work on that single
 * long.
 */
package unnamed;

public final class DpSize {
    public static final DpSizeCompanion Companion = new DpSizeCompanion(null);
    public static final long UNSPECIFIED = 9205357640488583168L;
    public final long packedValue;

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float unpackHeight(long packed) {
        // Masking keeps only the low 32 bits, which hold the height.
        float height = Float.intBitsToFloat((int) (4294967295L & packed));
        DpDefaults dpDefaults = Dp2.Companion;
        return height;
    }

    public static final float unpackWidth(long packed) {
        // The arithmetic shift moves the high half down, and the int cast drops the copied sign
        // bits.
        float width = Float.intBitsToFloat((int) (packed >> 32));
        DpDefaults dpDefaults = Dp2.Companion;
        return width;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof DpSize) && this.packedValue == ((DpSize) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long packed = this.packedValue;
        // XORs the two halves, so both the width and the height affect the hash.
        return (int) (packed ^ (packed >>> 32));
    }

    @Override
    public final String toString() {
        long packed = this.packedValue;
        // This value equals UNSPECIFIED, which prints as a label instead of two sizes.
        if (packed == 9205357640488583168L) {
            return "DpSize.Unspecified";
        }
        return Dp2.toDpString(unpackWidth(packed)) + " x " + Dp2.toDpString(unpackHeight(packed));
    }
}
