/*
 * Lays out one line of children along a main axis and a cross axis, with the line's edges set by
 * startIndex and endIndex. The placeables array is shared in and out: entries that are already
 * filled are reused without measuring again, and each new measurement is stored back into the
 * array. Children without weight take space first, each capped by what is left of mainAxisMax.
 * Weighted children then split the rest in proportion to weight, and the rounding remainder goes
 * out one unit at a time. When any child has a FixedAlignment, a further pass works out how far
 * the shared alignment line sits from the cross-axis start and end. The arrangement then sets
 * main-axis positions and builds the result.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Measures the children between [startIndex] and [endIndex]: children without weight first,
 * then the weighted ones with the space that is left, and hands the result to [arrangement]
 * for placing.
 */
internal fun measureWeightedChildren(
    arrangement: AlignmentPolicy,
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    arrangementSpacing: Int,
    measureScope: MeasureScope,
    measurables: List<Measurable>,
    placeables: Array<Placeable?>,
    startIndex: Int,
    endIndex: Int,
    crossAxisOffset: IntArray?,
    currentLineIndex: Int
): MeasureResult {
    // A Long copy, so that totalSpacing and remainingToTarget are computed in Long arithmetic.
    val spacing = arrangementSpacing.toLong()
    // childSizes and later mainAxisPositions are indexed from startIndex, so child i sits at i -
    // startIndex.
    val childCount = endIndex - startIndex
    val childSizes = IntArray(childCount)
    var crossAxisSpace = 0
    var weightedChildrenCount = 0
    var hasCrossAxisAlignment = false
    var fixedSpace = 0
    // Tracks the spacing added after the latest non-weighted child, so it can be removed when no
    // weighted child follows.
    var spaceAfterLastNoWeight = 0
    var totalWeight = 0.0f
    // First pass: measure the children that have no weight.
    for (i in startIndex until endIndex) {
        val measurable = measurables[i]
        val parentData = ParentDataReader.parentDataOf(measurable)
        val weight = ParentDataReader.weightOf(parentData)
        hasCrossAxisAlignment = hasCrossAxisAlignment || parentData?.crossAxisAlignment is FixedAlignment
        if (weight > 0.0f) {
            totalWeight += weight
            weightedChildrenCount += 1
        } else {
            var placeable = placeables[i]
            // Space left before this child. It can be negative once earlier children overflow
            // mainAxisMax.
            val remaining = mainAxisMax - fixedSpace
            if (placeable == null) {
                // An unbounded main axis stays unbounded for the child; otherwise the child's
                // maximum is the remaining space, clamped at 0.
                val maxMainAxisSize = if (mainAxisMax == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    if (remaining < 0) 0 else remaining
                }
                placeable = measurable.measureChild(
                    arrangement.createConstraints(0, maxMainAxisSize, crossAxisMax, false)
                )
            }
            val mainSize = arrangement.mainAxisSize(placeable)
            val crossSize = arrangement.crossAxisSize(placeable)
            childSizes[i - startIndex] = mainSize
            var spaceLeft = remaining - mainSize
            if (spaceLeft < 0) {
                spaceLeft = 0
            }
            // Spacing is counted only up to the space that is left: with mainAxisMax 100,
            // fixedSpace 0, a child of 95 and spacing 10, spaceLeft is 5, so fixedSpace becomes
            // 100.
            spaceAfterLastNoWeight = min(arrangementSpacing, spaceLeft)
            fixedSpace += mainSize + spaceAfterLastNoWeight
            crossAxisSpace = max(crossAxisSpace, crossSize)
            placeables[i] = placeable
        }
    }
    val weightedSpace: Int
    if (weightedChildrenCount == 0) {
        // With no weighted children, the spacing after the last child is not part of the line's
        // size.
        fixedSpace -= spaceAfterLastNoWeight
        weightedSpace = 0
    } else {
        // Second pass: share the remaining space among the weighted children.
        val totalSpacing = (weightedChildrenCount - 1) * spacing
        var remainingToTarget =
            (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - fixedSpace - totalSpacing
        if (remainingToTarget < 0L) {
            remainingToTarget = 0L
        }
        // Space for one unit of weight. With a target of 100 and three weights of 1, this is
        // 33.33.
        val weightUnitSpace = remainingToTarget / totalWeight
        // What is left after rounding is handed out one unit per child below.
        for (i in startIndex until endIndex) {
            // Non-weighted children have weight 0 and subtract nothing. In the 100/3 case each
            // share rounds to 33, so a remainder of 1 is left.
            remainingToTarget -= Math.round(
                ParentDataReader.weightOf(ParentDataReader.parentDataOf(measurables[i])) * weightUnitSpace
            ).toLong()
        }
        var weightedSize = 0
        for (i in startIndex until endIndex) {
            if (placeables[i] == null) {
                val measurable = measurables[i]
                val parentData = ParentDataReader.parentDataOf(measurable)
                val weight = ParentDataReader.weightOf(parentData)
                if (!(weight > 0.0f)) {
                    Diagnostics.fail("All weights <= 0 should have placeables")
                }
                // The sign of the remainder, +1, 0 or -1, goes to each weighted child in turn
                // until it is used up. In the 100/3 case the first child gets 34 and the others
                // 33. With a target of 3 and two weights of 1, each 1.5 rounds to 2, the remainder
                // is -1, and the sizes become 1 and 2.
                val remainderUnit = remainingToTarget.sign
                remainingToTarget -= remainderUnit
                // A negative remainder unit cannot push a size below 0.
                val childMainAxisSize = max(0, Math.round(weightUnitSpace * weight) + remainderUnit)
                // Fill defaults to true when there is no parent data. With fill, the minimum
                // equals the share; without it, the minimum is 0, so the child may take less.
                val fill = parentData?.fill ?: true
                val placeable = measurable.measureChild(
                    arrangement.createConstraints(
                        if (fill && childMainAxisSize != Int.MAX_VALUE) childMainAxisSize else 0,
                        childMainAxisSize,
                        crossAxisMax,
                        true
                    )
                )
                val mainSize = arrangement.mainAxisSize(placeable)
                val crossSize = arrangement.crossAxisSize(placeable)
                childSizes[i - startIndex] = mainSize
                weightedSize += mainSize
                crossAxisSpace = max(crossAxisSpace, crossSize)
                placeables[i] = placeable
            }
        }
        // The weighted block is the measured weighted sizes plus the gaps between them, clamped to
        // at least 0 and at most the space left after the fixed children.
        var space = (weightedSize + totalSpacing).toInt()
        val maxSpace = mainAxisMax - fixedSpace
        if (space < 0) {
            space = 0
        }
        if (space > maxSpace) {
            space = maxSpace
        }
        weightedSpace = space
    }
    var beforeCrossAxisAlignmentLine = 0
    var afterCrossAxisAlignmentLine = 0
    if (hasCrossAxisAlignment) {
        for (i in startIndex until endIndex) {
            // The !! depends on every child in the range having a placeable by this point.
            val placeable = placeables[i]!!
            // Only parent data of type DnDColumnQueueParentData supplies an alignment; other
            // children are left out of this pass.
            val crossAxisAlignment = (placeable.parentData as? DnDColumnQueueParentData)?.crossAxisAlignment
            val alignmentLinePosition = crossAxisAlignment?.alignmentLinePosition(placeable)
            if (alignmentLinePosition != null) {
                val crossSize = arrangement.crossAxisSize(placeable)
                // A position of Int.MIN_VALUE counts as no line and adds 0 before and 0 after it.
                // A position of 10 on a child with crossSize 30 adds 10 before and 20 after.
                beforeCrossAxisAlignmentLine = max(
                    beforeCrossAxisAlignmentLine,
                    if (alignmentLinePosition != Int.MIN_VALUE) alignmentLinePosition else 0
                )
                afterCrossAxisAlignmentLine = max(
                    afterCrossAxisAlignmentLine,
                    crossSize - (if (alignmentLinePosition == Int.MIN_VALUE) crossSize else alignmentLinePosition)
                )
            }
        }
    }
    val mainAxisPlacementSize = fixedSpace + weightedSpace
    // The main-axis size is never negative and never below mainAxisMin.
    val mainAxisLayoutSize = max(if (mainAxisPlacementSize < 0) 0 else mainAxisPlacementSize, mainAxisMin)
    // The cross size covers the largest child, crossAxisMin and the combined extent on both sides
    // of the alignment line.
    val crossAxisLayoutSize =
        max(crossAxisSpace, max(crossAxisMin, afterCrossAxisAlignmentLine + beforeCrossAxisAlignmentLine))
    val mainAxisPositions = IntArray(childCount)
    // The arrangement writes each child's main-axis offset into mainAxisPositions, using the child
    // sizes and the layout size.
    arrangement.populateMainAxisPositions(mainAxisLayoutSize, childSizes, mainAxisPositions, measureScope)
    // beforeCrossAxisAlignmentLine is passed on so that children with an alignment line can be
    // lined up against a shared position.
    return arrangement.placeChildren(
        placeables,
        measureScope,
        beforeCrossAxisAlignmentLine,
        mainAxisPositions,
        mainAxisLayoutSize,
        crossAxisLayoutSize,
        crossAxisOffset,
        currentLineIndex,
        startIndex,
        endIndex
    )
}
