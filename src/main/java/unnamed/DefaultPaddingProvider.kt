/*
 * Returns 16 dp converted to pixels by DimensionUtils.dpToPx.
 */
package unnamed

object DefaultPaddingProvider : Function0<Int> {
    override fun invoke(): Int {
        val dimUtils = DimensionUtils
        return dimUtils.dpToPx(16)
    }
}
