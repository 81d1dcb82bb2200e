/*
 * Immutable set of four float edges, where equality compares each edge with Dp2.floatEquals.
 */
package unnamed;

public final class FloatQuad2 {
    public final float left, top, right, bottom;

    public FloatQuad2(float left, float top, float right, float bottom) {
        this.left = left; this.top = top; this.right = right; this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FloatQuad2)) return false;
        FloatQuad2 other = (FloatQuad2) o;
        return Dp2.floatEquals(this.left, other.left) && Dp2.floatEquals(this.top, other.top) &&
                Dp2.floatEquals(this.right, other.right) && Dp2.floatEquals(this.bottom, other.bottom);
    }

    @Override
    public final int hashCode() {
        Dp2.Companion companion = Dp2.Companion;
        // The hash starts from left's bits times 31, folds in top and then right with hashCombine,
        // and finally adds bottom's bits. Keep it consistent with equals when editing either
        // method.
        return Float.floatToIntBits(this.bottom) + CommonUtils2.hashCombine(CommonUtils2.hashCombine(Float.floatToIntBits(this.left) * 31, this.top, 31), this.right, 31);
    }
}
