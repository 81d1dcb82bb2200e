/*
 * Supplies 12 dp converted to pixels by DimensionUtils.dpToPx, as a nullable Int.
 */
package unnamed

internal class ProvideTwelveLambda : () -> Int? {

    override fun invoke(): Int? = DimensionUtils.dpToPx(12)
}
