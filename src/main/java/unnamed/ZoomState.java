/*
 * An immutable snapshot of four zoom values: the current ratio, the maximum ratio, the minimum
 * ratio and the linear zoom. The static from method copies these primitives out of any ZoomSource,
 * so the snapshot does not follow later changes in that source. Equality and hashing compare the
 * raw float bits of all four fields.
 */
package unnamed;

public final class ZoomState implements ZoomSource {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;
    public ZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }
    public static ZoomState from(ZoomSource source) {
        return new ZoomState(source.getZoomRatio(), source.getMaxZoomRatio(), source.getMinZoomRatio(), source.getLinearZoom());
    }

    public float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    public float getLinearZoom() {
        return this.linearZoom;
    }

    public float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    public float getZoomRatio() {
        return this.zoomRatio;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ZoomState) {
            ZoomState other = (ZoomState)obj;
            // Bit comparison makes NaN equal to NaN and keeps 0.0f and -0.0f apart, unlike ==.
            return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(other.zoomRatio) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(other.maxZoomRatio) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(other.minZoomRatio) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(other.linearZoom);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Starts from the zoomRatio bits XOR 1000003, then for each later field in declaration
        // order multiplies by 1000003 and XORs in that field's bits, with int overflow wrapping.
        return (((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003 ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003 ^ Float.floatToIntBits(this.linearZoom);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed prefix is "ImmutableZoomState{" rather than the class name, so logs show
        // that label.
        builder.append("ImmutableZoomState{");
        builder.append("zoomRatio=");
        builder.append(this.zoomRatio);
        builder.append(", ");
        builder.append("maxZoomRatio=");
        builder.append(this.maxZoomRatio);
        builder.append(", ");
        builder.append("minZoomRatio=");
        builder.append(this.minZoomRatio);
        builder.append(", ");
        builder.append("linearZoom=");
        builder.append(this.linearZoom);
        builder.append("}");
        return builder.toString();
    }
}
