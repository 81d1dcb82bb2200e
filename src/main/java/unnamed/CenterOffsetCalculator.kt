/*
 * Returns the main-axis offset that centers an item inside the viewport.
 */
package unnamed

typealias CenterToViewportOffset = SnapLayoutInfo.(item: LazyItem) -> Int

val CenterOffsetCalculator: CenterToViewportOffset = { item ->
    (viewportSize - item.measuredItem.mainAxisSize) / 2
}
