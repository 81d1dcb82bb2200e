/*
 * A value of four longs, compared through ColorValue2.valuesEqual field by field and hashed
 * through ULong.a and ChatStatusHelper.combineHash.
 */
package unnamed;

import kotlin.ULong;

public final class ULongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public ULongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof ULongQuad)) return false;
        ULongQuad that = (ULongQuad) other;
        // Fields are compared in order and the first mismatch returns false; two quads are equal
        // only if all four pairs pass valuesEqual.
        if (!ColorValue2.valuesEqual(this.first, that.first)) return false;
        if (!ColorValue2.valuesEqual(this.second, that.second)) return false;
        if (!ColorValue2.valuesEqual(this.third, that.third)) return false;
        if (!ColorValue2.valuesEqual(this.fourth, that.fourth)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ColorValueCompanion companion = ColorValue2.Companion;
        // The first field's hash is multiplied by 31, the second and third are folded in with
        // combineHash using 31, and the fourth's hash is added last without a further multiply.
        // Equal quads need equal ULong.a results for this to agree with equals.
        int hash = ULong.a(this.first) * 31;
        hash = ChatStatusHelper.combineHash(hash, 31, this.second);
        hash = ChatStatusHelper.combineHash(hash, 31, this.third);
        return ULong.a(this.fourth) + hash;
    }
}
