/*
 * Value object of four floats whose equality compares each component through Dp2.floatEquals, so
 * two quads are equal only when all four pairs match.
 */
package unnamed;

public final class FloatQuad implements s36 {
    public final float w;
    public final float x;
    public final float y;
    public final float z;

    public FloatQuad(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatQuad)) {
            return false;
        }
        FloatQuad floatQuad = (FloatQuad) obj;
        return Dp2.floatEquals(this.x, floatQuad.x) && Dp2.floatEquals(this.y, floatQuad.y) && Dp2.floatEquals(this.z, floatQuad.z) && Dp2.floatEquals(this.w, floatQuad.w);
    }

    @Override
    public final int hashCode() {
        Color2 color2 = Dp2.Companion;
        // The hash combines x, y and z in turn with multiplier 31 through
        // CommonUtils2.hashCombine, then adds the bits of w last without a further multiply.
        return Float.floatToIntBits(this.w) + CommonUtils2.hashCombine(CommonUtils2.hashCombine(Float.floatToIntBits(this.x) * 31, this.y, 31), this.z, 31);
    }
}
