/*
 * Converts between pixels and density-independent units using the density and font scale, which
 * are read from a DensityHolder on every call. Changes in the holder therefore show up without
 * re-creating this object. Most conversions are forwarded to helper classes, with this instance
 * passed along.
 */
package unnamed;

public final class DensityDelegate2 implements Density2 {
    public final DensityHolder delegate;

    public DensityDelegate2(DensityHolder densityHolder) {
        this.delegate = densityHolder;
    }

    @Override // unnamed.Density2
    public final int roundToPx(float f) {
        return CommonHelpers.toRoundedPx(f, this);
    }

    @Override // unnamed.Density2
    public final float toDp(long j) {
        return CommonHelpers.spToPx(this, j);
    }

    @Override // unnamed.Density2
    public final float toDpFromInt(int i) {
        // Divides pixels by density; for example, 300 at density 2.0 gives 150.
        float density = i / getDensity();
        Dp2Companion companion = Dp2.Companion;
        return density;
    }

    @Override // unnamed.Density2
    public final float toDpFromFloat(float f) {
        float density = f / getDensity();
        Dp2Companion companion = Dp2.Companion;
        return density;
    }

    @Override // unnamed.Density2
    public final float toSp(long j) {
        return CommonUtils2.spToPx(this, j);
    }

    @Override // unnamed.Density2
    public final long toSizeFromDp(float f) {
        // Converts the value with toDpFromFloat first, then hands the result to pxToSp.
        return CommonUtils2.pxToSp(toDpFromFloat(f), this);
    }

    @Override // unnamed.Density2
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    @Override // unnamed.Density2
    public final float toPx(float f) {
        // Multiplies by density; for example, 24 at density 2.0 gives 48.0.
        return getDensity() * f;
    }

    @Override // unnamed.Density2
    public final int roundToPxFromSp(long j) {
        // Rounds the float from toDp to the nearest int, with halves rounding up.
        return Math.round(toDp(j));
    }

    @Override // unnamed.Density2
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override // unnamed.Density2
    public final long toSpSize(long j) {
        return CommonHelpers.toPxSize(this, j);
    }

    @Override // unnamed.Density2
    public final long toDpSize(long j) {
        return CommonHelpers.toDpSize(this, j);
    }
}
