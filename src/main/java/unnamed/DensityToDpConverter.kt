/*
 * Supplies 125 dp converted to pixels with the given density.
 */
package unnamed

class DensityToDpConverter(private val density: Density) : () -> Float {
    override fun invoke(): Float {
        return density.toPx((125f).dp)
    }
}
