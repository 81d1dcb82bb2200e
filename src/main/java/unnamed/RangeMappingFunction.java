/*
 * Applies the owning color space's transfer function with clamping to its min and max. Mode 0
 * encodes and then clamps the output; any other mode clamps the input and then decodes.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class RangeMappingFunction implements DoubleMapper {
    public final int mode;
    public final RgbColorSpace owner;

    public RangeMappingFunction(RgbColorSpace colorSpace, int i) {
        this.mode = i;
        this.owner = colorSpace;
    }

    @Override // unnamed.DoubleMapper
    public final double map(double d) {
        switch (this.mode) {
            case 0: {
                RgbColorSpace colorSpace = this.owner;
                return RangesKt.coerceIn(colorSpace.encodeFunction.map(d), colorSpace.min, colorSpace.max);
            }
            default: {
                RgbColorSpace colorSpace = this.owner;
                // For example, with a range of 0 to 1, an input of 1.2 is decoded as 1.0.
                return colorSpace.decodeFunction.map(RangesKt.coerceIn(d, colorSpace.min, colorSpace.max));
            }
        }
    }
}
