/*
 * Builds a two-way converter for one color space: one half turns a Color3 into a four-float
 * ColorVector in the interpolation space, and the other clamps a vector's parts and converts it
 * back into the space given to invoke. The color-to-vector half holds no state and is shared by
 * every converter built. Each vector-to-color half keeps its own target space.
 */
package unnamed

object ColorSaverFactory : Function1<ColorSpaceBase, TwoWayConverter<Color3, ColorVector>> {
    override fun invoke(colorSpace: ColorSpaceBase): TwoWayConverter<Color3, ColorVector> {
        return TwoWayConverterImpl(ColorToVectorConverter, VectorToColorConverter(colorSpace))
    }

    object ColorToVectorConverter : Function1<Color3, ColorVector> {
        override fun invoke(color: Color3): ColorVector {
            val fromColorSpace = Color3.convert(
                color.value, WhitePoints.interpolationSpace
            )
            // The fourth component goes first in the vector and the other three follow in order,
            // so v1 is the value read back as alpha below.
            return ColorVector(
                Color3.component4(fromColorSpace), Color3.component1(fromColorSpace),
                Color3.component2(fromColorSpace), Color3.component3(fromColorSpace)
            )
        }
    }

    class VectorToColorConverter(private val colorSpace: ColorSpaceBase) : Function1<ColorVector, Color3> {
        override fun invoke(vector: ColorVector): Color3 {
            // Clamps v1 and v2 to 0..1 and v3 and v4 to -0.5..0.5, so (1.2, 0.3, -0.7, 0.6)
            // becomes alpha 1.0 with components 0.3, -0.5 and 0.5.
            val a = if (vector.v2 < 0.0f) 0.0f else vector.v2
            val newA = if (a > 1.0f) 1.0f else a
            val b = if (vector.v3 < -0.5f) -0.5f else vector.v3
            val newB = if (b > 0.5f) 0.5f else b
            val c = if (vector.v4 < -0.5f) -0.5f else vector.v4
            val newC = if (c > 0.5f) 0.5f else c
            val alpha = if (vector.v1 < 0.0f) 0.0f else vector.v1
            val newAlpha = if (alpha > 1.0f) 1.0f else alpha
            return Color3(
                Color3.convert(
                    ColorIntKt.toColorLong(
                        newA,
                        newB,
                        newC,
                        newAlpha,
                        WhitePoints.interpolationSpace
                    ),
                    colorSpace
                )
            )
        }
    }
}
