package unnamed

/**
 * Places one line of children, from startIndex until endIndex. Each child's cross-axis position
 * comes from an alignment plus that line's cross-axis offset, and its main-axis position comes
 * from mainAxisPositions.
 */
class f76(
    private val crossAxisOffset: IntArray?,
    private val currentLineIndex: Int,
    private val startIndex: Int,
    private val endIndex: Int,
    private val placeables: Array<lpb?>,
    private val rowColumn: g76,
    private val crossAxisLayoutSize: Int,
    private val layoutDirection: ra8,
    private val beforeCrossAxisAlignmentLine: Int,
    private val mainAxisPositions: IntArray
) : (kpb) -> Unit {

    override operator fun invoke(placementScope: kpb) {
        // With no offset array, the line is not shifted on the cross axis.
        val offset = crossAxisOffset?.get(currentLineIndex) ?: 0
        for (index in startIndex until endIndex) {
            // Every slot in the range must hold a placeable, and rowColumn must be a j76, or these
            // lines throw.
            val placeable = placeables[index]!!
            val policy = rowColumn as j76
            val parentData = placeable.l() as? r5d
            // the child's own alignment wins over the policy's default one
            val alignment = parentData?.c ?: policy.d
            val crossAxisPosition = alignment.a(
                crossAxisLayoutSize - placeable.R(),
                layoutDirection,
                placeable,
                beforeCrossAxisAlignmentLine
            ) + offset
            // The main-axis array is indexed relative to the line start: with startIndex 3, index
            // 5 reads mainAxisPositions[2].
            kpb.f(placementScope, placeable, mainAxisPositions[index - startIndex], crossAxisPosition)
        }
    }
}
