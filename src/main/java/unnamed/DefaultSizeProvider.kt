/*
 * Every call returns 24 converted to pixels by DimensionUtils.
 */
package unnamed

object DefaultSizeProvider : Function0<Int> {
    override fun invoke(): Int {
        return DimensionUtils.toPixels(24)
    }
}
