/*
 * Measures children for a flow layout that wraps them into lines along a main axis, either
 * horizontal rows or vertical columns. Each child is measured with only the main-axis maximum and
 * appended to the current line until the next child would overflow. Each completed line records
 * its cross-axis size and offset. The layout size is derived from those totals and the
 * constraints. FlowPlacement then receives the lines, sizes and positions to place the children.
 */
package unnamed

import kotlin.math.max

internal class FlowMeasurePolicy(
    private val orientation: Orientation,
    private val spacing: Float,
    private val sizeMode: SizeMode,
    private val crossAxisSpacing: Float,
    private val mainAxisArrangement: AxisArrangement,
    private val crossAxisArrangement: AxisArrangement,
    private val crossAxisAlignment: CrossAxisAlignment
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<MeasurableChild>,
        constraints: Constraints
    ): DisplayTarget {
        // lines, crossAxisSizes and crossAxisPositions stay index-aligned, because addLine appends
        // to all three together.
        val lines = mutableListOf<List<Placeable>>()
        val crossAxisSizes = mutableListOf<Int>()
        val crossAxisPositions = mutableListOf<Int>()
        var crossAxisOffset = 0
        var largestMainAxisSize = 0

        // Holds the line being filled; addLine copies it into lines before clearing it.
        val líne = mutableListOf<Placeable>()
        var currentMainAxisSize = 0
        var currentCrossAxisSize = 0

        val minMainAxisSize = if (orientation == Orientation.Horizontal) {
            constraints.minWidth
        } else {
            constraints.minHeight
        }
        val maxMainAxisSize = if (orientation == Orientation.Horizontal) {
            constraints.maxWidth
        } else {
            constraints.maxHeight
        }

        val minCrossAxisSize = if (orientation == Orientation.Horizontal) {
            constraints.minHeight
        } else {
            constraints.minWidth
        }

        // Children are only limited along the main axis.
        val childConstraints = if (orientation == Orientation.Horizontal) {
            createConstraints(
                maxWidth = maxMainAxisSize,
            )
        } else {
            createConstraints(
                maxHeight = maxMainAxisSize,
            )
        }

        fun addLine() {
            if (lines.isNotEmpty()) {
                crossAxisOffset += crossAxisSpacing.roundToPx()
            }

            lines.add(líne.toList())
            crossAxisSizes += currentCrossAxisSize
            crossAxisPositions += crossAxisOffset
            crossAxisOffset += currentCrossAxisSize

            largestMainAxisSize = max(largestMainAxisSize, currentMainAxisSize)
            líne.clear()
            currentMainAxisSize = 0
            currentCrossAxisSize = 0
        }

        for (measurable in measurables) {
            val placeable = measurable.measureChild(childConstraints)

            // Example: with maxMainAxisSize 100, spacing 10, a line at 60 and a 40-wide child, 60
            // + 10 + 40 = 110 > 100 wraps. The line must already be non-empty, so a child larger
            // than the maximum still sits alone on its own line.
            if (líne.isNotEmpty() && (currentMainAxisSize + spacing.roundToPx() + if (orientation == Orientation.Horizontal) placeable.width else placeable.height) > maxMainAxisSize) {
                addLine()
            }

            if (líne.isNotEmpty()) {
                currentMainAxisSize += spacing.roundToPx()
            }
            líne.add(placeable)
            currentMainAxisSize += if (orientation == Orientation.Horizontal) placeable.width else placeable.height
            currentCrossAxisSize =
                max(currentCrossAxisSize, (if (orientation == Orientation.Horizontal) placeable.height else placeable.width))
        }

        // Flushes the last partial line; with no children, lines stays empty and crossAxisOffset
        // stays 0.
        if (líne.isNotEmpty()) {
            addLine()
        }

        // Expand fills a bounded main-axis maximum; otherwise, or when the maximum is unbounded,
        // the longest line is used, but never less than the minimum.
        val mainAxisLayoutSize = if (maxMainAxisSize != Int.MAX_VALUE && sizeMode == SizeMode.Expand) {
            maxMainAxisSize
        } else {
            max(largestMainAxisSize, minMainAxisSize)
        }

        val crossAxisLayoutSize =
            max(crossAxisOffset, minCrossAxisSize)

        // Main-axis and cross-axis sizes map back to width and height according to orientation.
        val layoutWidth = if (orientation == Orientation.Horizontal) mainAxisLayoutSize else crossAxisLayoutSize
        val layoutHeight = if (orientation == Orientation.Horizontal) crossAxisLayoutSize else mainAxisLayoutSize


        return layout(
            layoutWidth,
            layoutHeight,
            FlowPlacement(
                lines = lines,
                measureScope = this,
                spacing = spacing,
                mainAxisArrangement = mainAxisArrangement,
                crossAxisArrangement = crossAxisArrangement,
                orientation = orientation,
                mainAxisLayoutSize = mainAxisLayoutSize,
                crossAxisAlignment = crossAxisAlignment,
                crossAxisSizes = crossAxisSizes,
                crossAxisPositions = crossAxisPositions
            )
        )

    }
}
