/*
 * Places rows of placeables, with each row centred along the main axis and set at that row's own
 * cross-axis position.
 */
package unnamed

class FlowLayoutPlacer(
    private val sequences: List<List<Placeable>>,
    private val thisLayout: MeasureScope,
    private val mainAxisSpacing: Float,
    private val mainAxisLayoutSize: Int,
    private val crossAxisPositions: List<Int>,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        // Every child except the last gets the spacing added, so widths 10 and 20 with 4px spacing
        // become 14 and 20. crossAxisPositions needs one entry per row.
        sequences.forEachIndexed { sequence, placeables ->
            val childrenMainAxisSize = IntArray(placeables.size) { i ->
                placeables[i].width + (if (i < placeables.lastIndex) thisLayout.roundToPx(mainAxisSpacing) else 0)
            }
            val mainAxisPositions = IntArray(childrenMainAxisSize.size).apply {
                SpacingArrangements.arrangeCentered(mainAxisLayoutSize, childrenMainAxisSize, this, false)
            }
            repeat(placeables.size) { i ->
                placementScope.place(
                    placeables[i],
                    mainAxisPositions[i],
                    crossAxisPositions[sequence]
                )
            }
        }
    }
}
