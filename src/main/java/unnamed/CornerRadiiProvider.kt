/*
 * Supplies eight corner radii, each 20 dp converted to pixels.
 */
package unnamed

object CornerRadiiProvider: () -> FloatArray {

    override fun invoke(): FloatArray {
        return FloatArray(8) {
            DimensionUtils.dpToPx(20.0f)
        }
    }
}
