/*
 * A color space variant whose every component ranges from -2 to 2, clamping inputs to that range
 * before packing them or handing them on for conversion.
 */
package unnamed;

public final class ClampedFloatScale extends ColorSpaceBase {
    public ClampedFloatScale(String name, long readWriteTransferFunction, int offset) {
        super(name, readWriteTransferFunction, offset);
    }

    @Override
    public final float getMaxValue(int i) {
        return 2.0f;
    }

    @Override
    public final float getMinValue(int i) {
        return -2.0f;
    }

    @Override
    public final long toUlong(float f, float f2, float f3) {
        // Clamps the first two components and packs their raw float bits into one long, the first
        // in the high 32 bits and the second in the low 32; the third is ignored. For (3.0, 0.5)
        // the first becomes 2.0.
        if (f < -2.0f) {
            f = -2.0f;
        }
        if (f > 2.0f) {
            f = 2.0f;
        }
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        if (f2 > 2.0f) {
            f2 = 2.0f;
        }
        // Masking with 0xFFFFFFFF stops a negative second value from sign-extending over the
        // first.
        return (((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    @Override
    public final float clampComponent(float f, float f2, float f3) {
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        return f3 > 2.0f ? 2.0f : f3;
    }

    @Override
    public final long convert(float f, float f2, float f3, float f4, ColorSpaceBase colorSpaceBase) {
        if (f < -2.0f) {
            f = -2.0f;
        }
        if (f > 2.0f) {
            f = 2.0f;
        }
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        if (f2 > 2.0f) {
            f2 = 2.0f;
        }
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        if (f3 > 2.0f) {
            f3 = 2.0f;
        }
        // All three leading components are clamped; the fourth and the target pass through
        // unchanged.
        return ov6.F(f, f2, f3, f4, colorSpaceBase);
    }
}
