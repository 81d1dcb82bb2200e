/*
 * Horizontal alignment that places content inside free space according to a bias.
 */
package unnamed;

public final class HorizontalBiasAlignment implements HorizontalAlignmentType {
    public final float bias;

    public HorizontalBiasAlignment(float bias) {
        this.bias = bias;
    }

    @Override
    public final int align(int size, int space, LayoutDirection layoutDirection) {
        // The offset is (space − size) / 2 × (bias + 1), rounded, and layoutDirection is ignored.
        // Example with space 100 and size 20: bias −1 gives 0, bias 0 gives 40 and bias 1 gives
        // 80.
        return Math.round((((float) (space - size)) / 2.0f) * (this.bias + 1));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalBiasAlignment)) {
            return false;
        }
        // Float.compare keeps equals consistent with hashCode: NaN equals NaN, while 0.0 and −0.0
        // differ.
        return Float.compare(this.bias, ((HorizontalBiasAlignment) other).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Horizontal(bias=");
        sb.append(this.bias);
        sb.append(')');
        return sb.toString();
    }
}
