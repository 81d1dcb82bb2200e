/*
 * Corner size that returns a fixed radius capped at half the shorter side of the given bounds,
 * with equality and hashing based on the radius alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class CappedCornerSize implements bv3 {
    public final float radius;

    public CappedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final float a(RectF bounds) {
        float min = Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
        // For a 100 by 40 rectangle and radius 30, the cap is min(50, 20) = 20, so 20 is returned;
        // a radius of 10 would come back unchanged.
        return Math.min(this.radius, min);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CappedCornerSize)) {
            return false;
        }
        return this.radius == ((CappedCornerSize) obj).radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }
}
