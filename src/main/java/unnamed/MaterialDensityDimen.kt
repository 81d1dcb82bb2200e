/*
 * Converts a fixed Material dimension to pixels using the held density.
 */
package unnamed

class MaterialDensityDimen(private val density: Density2) : () -> Float {
    override fun invoke(): Float {
        return density.toPx(androidx.compose.material.a.b_2)
    }
}
