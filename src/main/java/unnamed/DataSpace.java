/*
 * Immutable value with three int fields, standard, transfer and range, whose equality is by value.
 * The four shared constants are fixed combinations of those fields, and Unknown has all three set
 * to zero. equals, hashCode and toString all read exactly these three fields, so two instances
 * built from the same numbers are interchangeable as map or set keys.
 */
package unnamed;

public final class DataSpace {
    public static final DataSpace Unknown = new DataSpace(0, 0, 0);
    public static final DataSpace Srgb = new DataSpace(1, 3, 2);
    public static final DataSpace Bt709 = new DataSpace(6, 7, 1);
    public static final DataSpace Bt601 = new DataSpace(6, 6, 1);
    public final int standard;
    public final int transfer;
    public final int range;

    public DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DataSpace) {
            DataSpace dataSpace = (DataSpace) obj;
            if (this.standard == dataSpace.standard && this.transfer == dataSpace.transfer && this.range == dataSpace.range) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in a fixed order, and the int multiplication may overflow and wrap.
        // equals compares the same three fields, so equal instances always get equal hashes.
        return ((((this.standard ^ 1000003) * 1000003) ^ this.transfer) * 1000003) ^ this.range;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoEncoderDataSpace{standard=");
        sb.append(this.standard);
        sb.append(", transfer=");
        sb.append(this.transfer);
        sb.append(", range=");
        return CommonUtils2.appendIntAndString(this.range, "}", sb);
    }
}
