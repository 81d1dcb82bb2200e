/*
 * Turns an alignment into a size-and-direction function by calling align with 0 first.
 */
package unnamed

class AlignmentOffsetLambda(
    val alignment: ServiceForegroundInfo2,
) : (Int, LayoutDirection2) -> Int {

    override fun invoke(
        size: Int,
        layoutDirection: LayoutDirection2,
    ):  Int {
        return alignment.align(0, size, layoutDirection)
    }

}
