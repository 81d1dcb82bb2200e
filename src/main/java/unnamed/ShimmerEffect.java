/*
 * Describes a shimmer highlight by its color and repeatable animation spec, with the progress for
 * maximum alpha fixed at 0.6. It builds a radial gradient brush from a canvas size and a fraction.
 * Equality, hashing and printing use the color, the spec and that constant.
 */
package unnamed;

import java.util.List;

import kotlin.ULong;

public final class ShimmerEffect implements HighlightEffect {
    public final RepeatableSpec animationSpec;
    public final long highlightColor;

    public ShimmerEffect(long j, RepeatableSpec repeatableSpec) {
        this.highlightColor = j;
        this.animationSpec = repeatableSpec;
    }

    public final BrushHolder createShimmerBrush(float f, long j) {
        GradientBrushes companion = BrushHolder.Companion;
        long j2 = this.highlightColor;
        // Three stops: a derived copy of the highlight color at both ends, and the unchanged color
        // in the middle.
        List colors = ListFactory.listOf(new ColorValue2[]{new ColorValue2(ColorValue2.copyDefault(j2, 0.0f, 0.0f, 0.0f, 0.0f, 14)), new ColorValue2(j2), new ColorValue2(ColorValue2.copyDefault(j2, 0.0f, 0.0f, 0.0f, 0.0f, 14))});
        long center = ListFactory.offsetOf(0.0f, 0.0f);
        // The radius is twice the larger side times f; for a 100 by 40 size and f of 0.5, that is
        // 100. Zero or negative results are floored to 0.01.
        float max = Math.max(CanvasSize.widthOf(j), CanvasSize.heightOf(j)) * f * 2;
        return GradientBrushes.radialGradient_P_Vx_Ks$default(companion, colors, center, max < 0.01f ? 0.01f : max, 0, 8, (Object) null);
    }

    @Override
    public final boolean equals(Object obj) {
        Float f = 0.6f;
        if (this != obj) {
            if (obj instanceof ShimmerEffect) {
                ShimmerEffect shimmerEffect = (ShimmerEffect) obj;
                // The constant is compared with itself and is always equal, so only the color and
                // the spec decide the result.
                if (!ColorValue2.valuesEqual(this.highlightColor, shimmerEffect.highlightColor) || !this.animationSpec.equals(shimmerEffect.animationSpec) || !f.equals(f)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ColorValue2Companion companion = ColorValue2.Companion;
        return Float.floatToIntBits(0.6f) + ((this.animationSpec.hashCode() + (ULong.a(this.highlightColor) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shimmer(highlightColor=");
        ViewUtils2.appendFormattedLong(sb, this.highlightColor, ", animationSpec=");
        sb.append(this.animationSpec);
        sb.append(", progressForMaxAlpha=0.6)");
        return sb.toString();
    }
}
