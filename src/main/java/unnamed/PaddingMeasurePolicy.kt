/*
 * Measures one child with its height constraints offset by twice the rounded vertical padding,
 * then reports a height with that padding removed and places the child one padding higher.
 */
package unnamed

object PaddingMeasurePolicy : Function3<LayoutScope, LayoutMeasurable, LayoutConstraints, LayoutResult> {
    override fun invoke(measureScope: LayoutScope, measurable: LayoutMeasurable, constraints: LayoutConstraints): LayoutResult {
        val paddingPx = measureScope.roundToPx(LayoutPaddings.verticalPadding)
        val doublePadding = paddingPx * 2
        val placeable = measurable.measureChild(ConstraintsFactory.offset(0, doublePadding, constraints.packedValue))
        // For example, a padding of 8px and a child 100px tall give a reported height of 84, with
        // the child placed at y = -8.
        val trimmedHeight = placeable.height - doublePadding
        return ViewUtils2.fillTimeRange(measureScope, placeable.width, trimmedHeight) {
            place(placeable, 0, -paddingPx)
        }
    }
}
