/*
 * Places a measured child along the axis picked by the alignment line's kind. It sits at
 * paddingBefore when a before offset is given, and otherwise against the far edge, leaving
 * paddingAfter.
 */
package unnamed

class AlignmentPlacer(
    private val alignmentLine: AlignmentLine,
    private val before: Float,
    private val paddingBefore: Int,
    private val width: Int,
    private val paddingAfter: Int,
    private val placeable: Placeable,
    private val height: Int
) : Function1<PlacementScope, Unit> {

    override fun invoke(layout: PlacementScope) {
        val x = if (alignmentLine is HorizontalAlignmentLine) {
            0
        } else {
            // With before unspecified, width 100, paddingAfter 10 and a 30-wide child give x = 60,
            // so the child ends 10 from the right edge.
            if (!Dp2.floatEquals(before, Dp2.Unspecified)) paddingBefore else width - paddingAfter - placeable.width
        }
        val y2 = if (alignmentLine is HorizontalAlignmentLine) {
            if (!Dp2.floatEquals(before, Dp2.Unspecified)) paddingBefore else height - paddingAfter - placeable.height
        } else {
            0
        }
        PlacementScope.place(layout, placeable, x, y2)
    }
}
