/*
 * Maps this space's three components to XYZ-style values and back with two 3x3 matrices, each
 * paired with an inverse built in the static initializer. convertToDestination multiplies by
 * bradfordXyzToLms, takes the cube root of each result, multiplies by labLmsToXyz and passes the
 * triple to ColorSpaceConverter.fromXyz. toXyzPacked and getLuminance undo those steps in reverse
 * order, after clamping to the getMinValue and getMaxValue ranges. Matrices are stored column by
 * column, so row r, column c sits at index r + 3c.
 */
package unnamed;

public final class LabColorSpace extends ColorSpaceBase {
    public static final float[] bradfordXyzToLms;
    public static final float[] labLmsToXyz;
    public static final float[] inverseBradfordMatrix;
    public static final float[] inverseLabMatrix;

    static {
        new LabColorSpaceCompanion(null);
        // The adaptation matrix takes two chromaticity pairs, each turned into XYZ with Y = 1 as
        // (x / y, 1, (1 - x - y) / y).
        bradfordXyzToLms = ColorMatrixMath.multiply3x3(
                new float[]{0.818933F, 0.032984544F, 0.0482003F,
                        0.36186674F, 0.9293119F, 0.26436627F,
                        -0.12885971F, 0.03614564F, 0.6338517F},
                ColorMatrixMath.adaptationMatrix(ChromaticAdaptation.presets.getBradford().matrix,
                        new float[]{0.345670f / 0.35850f, 1f, (1f - 0.345670f - 0.35850f) / 0.35850f},
                        new float[]{0.312710f / 0.329020f, 1f, (1f - 0.312710f - 0.329020f) / 0.329020f}));

        labLmsToXyz = new float[]{
                0.21045426F, 1.9779985F, 0.025904037F,
                0.7936178F, -2.4285922F, 0.78277177F,
                -0.004072047F, 0.4505937F, -0.80867577F
        };

        // Both inverses read the forward matrices, so these lines must stay after the assignments
        // above.
        inverseBradfordMatrix = ColorMatrixMath.invert3x3(bradfordXyzToLms);
        inverseLabMatrix = ColorMatrixMath.invert3x3(labLmsToXyz);
    }

    public LabColorSpace(String name, long id, int v) {
        super(name, id, v);
    }

    @Override
    public final float getMinValue(int component) {
        // Component 0 spans 0 to 1; any other index, even one above 2, spans -0.5 to 0.5.
        return (component == 0) ? 0.0f : -0.5f;
    }

    @Override
    public final float getMaxValue(int component) {
        return (component == 0) ? 1.0f : 0.5f;
    }

    @Override
    public final long toXyzPacked(float x, float y, float z) {
        // Clamp to those ranges, e.g. x = 1.3 becomes 1.0 and y = -0.7 becomes -0.5; NaN fails
        // both tests and passes through unchanged.
        x = (x > 1.0f) ? 1.0f : ((x < 0.00f) ? 0.0f : x);
        y = (y > 0.5f) ? 0.5f : ((y < -0.5f) ? -0.5f : y);
        z = (z > 0.5f) ? 0.5f : ((z < -0.5f) ? -0.5f : z);

        // Convert from Lab to LMS
        float l = inverseLabMatrix[0] * x + inverseLabMatrix[3] * y + inverseLabMatrix[6] * z;
        float m = inverseLabMatrix[1] * x + inverseLabMatrix[4] * y + inverseLabMatrix[7] * z;
        float s = inverseLabMatrix[2] * x + inverseLabMatrix[5] * y + inverseLabMatrix[8] * z;

        // Inverse non linear opto-electronic transfer function
        l = l*l*l;
        m = m*m*m;
        s = s*s*s;

        // Convert for LMS to XYZ
        float x1 = inverseBradfordMatrix[0] * l + inverseBradfordMatrix[3] * m + inverseBradfordMatrix[6] * s;
        // Only two outputs are packed; getLuminance computes the third.
        float y1 = inverseBradfordMatrix[1] * l + inverseBradfordMatrix[4] * m + inverseBradfordMatrix[7] * s;

        // The raw float bits go in the upper half, and the mask stops a negative second value from
        // sign-extending over them.
        long xy = (long) Float.floatToRawIntBits(x1) << 32;

        return xy | (Float.floatToRawIntBits(y1) & 0xffffffffL);
    }

    @Override
    public final float getLuminance(float x, float y, float z) {
        x = (x > 1.0f) ? 1.0f : ((x < 0.00f) ? 0.0f : x);
        y = (y > 0.5f) ? 0.5f : ((y < -0.5f) ? -0.5f : y);
        z = (z > 0.5f) ? 0.5f : ((z < -0.5f) ? -0.5f : z);

        // Convert from Lab to LMS
        float l = inverseLabMatrix[0] * x + inverseLabMatrix[3] * y + inverseLabMatrix[6] * z;
        float m = inverseLabMatrix[1] * x + inverseLabMatrix[4] * y + inverseLabMatrix[7] * z;
        float s = inverseLabMatrix[2] * x + inverseLabMatrix[5] * y + inverseLabMatrix[8] * z;

        // Inverse non linear opto-electronic transfer function
        l = l*l*l;
        m = m*m*m;
        s = s*s*s;

        // Same clamping and cubing as toXyzPacked, then the third matrix row, which is the output
        // that method leaves out.
        return inverseBradfordMatrix[2] * l + inverseBradfordMatrix[5] * m + inverseBradfordMatrix[8] * s;
    }

    @Override
    public final long convertToDestination(float v0, float v1, float v2, float v3, ColorSpaceBase destination) {
        float l = bradfordXyzToLms[0] * v0 + bradfordXyzToLms[3] * v1 + bradfordXyzToLms[6] * v2;
        float m = bradfordXyzToLms[1] * v0 + bradfordXyzToLms[4] * v1 + bradfordXyzToLms[7] * v2;
        float s = bradfordXyzToLms[2] * v0 + bradfordXyzToLms[5] * v1 + bradfordXyzToLms[8] * v2;

        // Optico-electronic transfer function
        l = CoroutineLauncher.cubeRoot(l);
        m = CoroutineLauncher.cubeRoot(m);
        s = CoroutineLauncher.cubeRoot(s);

        float x1 = labLmsToXyz[0] * l + labLmsToXyz[3] * m + labLmsToXyz[6] * s;
        float y1 = labLmsToXyz[1] * l + labLmsToXyz[4] * m + labLmsToXyz[7] * s;
        float z1 = labLmsToXyz[2] * l + labLmsToXyz[5] * m + labLmsToXyz[8] * s;

        // v3 is not transformed and goes to fromXyz unchanged, along with the destination.
        return ColorSpaceConverter.fromXyz(x1, y1, z1, v3, destination);
    }
}
