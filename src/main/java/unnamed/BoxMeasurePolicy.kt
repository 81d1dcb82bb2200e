/*
 * Sizes and places the children of a box-like layout, where every child is stacked in the same
 * area and positioned by one alignment. The measure pass first measures the children that do not
 * ask to match the parent's size, and grows the box to fit the largest of them. It then measures
 * the matching children to that final size, and places every child by the alignment. Intrinsic
 * sizes are handed to ViewUtils2. Equality depends only on the alignment and on
 * propagateMinConstraints.
 */
package unnamed

class BoxMeasurePolicy(
    val alignment: Alignment2,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<MeasurableChild>,
        constraints: Constraints2
    ): DisplayTarget {
        // With no children the box takes the incoming minimum size and places nothing.
        if (measurables.isEmpty()) {
            return layout(
                constraints.minWidth,
                constraints.minHeight
            ) {}
        }
        // Without propagation the minimum width and height bits are cleared
        val optimizedConstraints =
            if (propagateMinConstraints) {
                constraints
            } else {
                Constraints2(constraints.value and 0x1FFFFFFFCL.inv())
            }
        // A single child skips the placeable array and the second pass that the general case below
        // needs.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxChildDataNode = (measurable.parentData as? BoxChildData)
            val matchesParentSize = boxChildDataNode?.matchParentSize ?: false
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            if (!matchesParentSize) {
                // The box is never smaller than the incoming minimum: a 30x20 child under a 50x0
                // minimum gives a 50x20 box.
                placeable = measurable.measureChild(optimizedConstraints)
                boxWidth = maxOf((constraints).minWidth, placeable.width)
                boxHeight = maxOf((constraints).minHeight, placeable.height)
            } else {
                // A child that matches the parent's size is forced to exactly the minimum size, so
                // box and child are the same size.
                boxWidth = (constraints).minWidth
                boxHeight = (constraints).minHeight
                placeable =
                    measurable.measureChild(
                        Constraints2.fixed(
                            (constraints).minWidth,
                            (constraints).minHeight
                        )
                    )
            }
            // The alignment gets the space left over in each axis, for example a 100x50 box with a
            // 60x20 child passes IntSize(40, 30).
            return layout(boxWidth, boxHeight) {
                (placeable).placeRelative(
                    (alignment).align(IntSize(boxWidth - placeable.width, boxHeight - placeable.height), this@measure.layoutDirection),
                    0.0f
                )
            }
        } else {
            // A slot stays null until its child is measured, in the first pass or the second.
            val placeables = arrayOfNulls<Placeable>((measurables).size)
            var hasMatchParentSizeChildren = false
            var boxWidth = (constraints).minWidth
            var boxHeight = (constraints).minHeight
            val size = (measurables).size
            for (index in 0 until size) {
                val measurable = measurables[index]
                val data = (measurable.parentData as? BoxChildData)
                val matchesParentSize = data?.matchParentSize ?: false
                // The first pass measures only the children that don't match the parent's size,
                // and the box grows to the widest width and tallest height among them.
                if (!matchesParentSize) {
                    val placeable = measurable.measureChild(optimizedConstraints)
                    placeables[index] = placeable
                    boxWidth = maxOf(boxWidth, (placeable).width)
                    boxHeight = maxOf(boxHeight, (placeable).height)
                } else {
                    hasMatchParentSizeChildren = true
                }
            }
            // The matching children are measured only now, so they get the box size settled by the
            // first pass rather than the incoming constraints.
            if (hasMatchParentSizeChildren) {
                // A dimension that reached Int.MAX_VALUE is passed to the constraints as 0
                // instead.
                val expandedHeight = if (boxWidth != Int.MAX_VALUE) {
                    (boxWidth)
                } else {
                    (0)
                }
                val maxHeight = if (boxHeight != Int.MAX_VALUE) {
                    (boxHeight)
                } else {
                    (0)
                }
                val matchingAlignmentConstraints =
                    ConstraintsFactory.createConstraints(
                        expandedHeight,
                        (boxWidth),
                        maxHeight,
                        (boxHeight)
                    )
                val len = (measurables).size
                for (index in 0 until len) {
                    val measurable = measurables[index]
                    val data = (measurable.parentData as? BoxChildData)
                    val matchesParentSize = data?.matchParentSize ?: false
                    if (matchesParentSize) {
                        placeables[index] =
                            measurable.measureChild(matchingAlignmentConstraints)
                    }
                }
            }

            return layout(boxWidth, boxHeight) {
                var index = 0
                val len = (measurables).size
                while (index < len) {
                    // No slot is null here, because each child is measured by one of the two
                    // passes.
                    val placeable = placeables[index]!!
                    // Each child is aligned on its own within the shared box, so smaller children
                    // take an offset and may overlap.
                    placeable.placeRelative(
                        (alignment).align(IntSize(boxWidth - placeable.width, boxHeight - placeable.height), this@measure.layoutDirection),
                        0.0f
                    )
                    ++index
                }
            }
        }
    }

    /**
     * All four intrinsic queries are delegated to ViewUtils2, which receives this policy, the
     * scope and the arguments.
     */
    override fun IntrinsicsScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int = ViewUtils2.measureWidthIntrinsicMin(this@BoxMeasurePolicy, this@minIntrinsicWidth, measurables, height)

    override fun IntrinsicsScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = ViewUtils2.measureHeightIntrinsicMin(this@BoxMeasurePolicy, this@minIntrinsicHeight, measurables, width)

    override fun IntrinsicsScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int = ViewUtils2.measureWidthIntrinsicMax(this@BoxMeasurePolicy, this@maxIntrinsicWidth, measurables, height)

    override fun IntrinsicsScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int = ViewUtils2.measureHeightIntrinsicMax(this@BoxMeasurePolicy, this@maxIntrinsicHeight, measurables, width)

    /**
     * Two policies with the same alignment and propagateMinConstraints flag compare equal, which
     * matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false
        if (alignment != other.alignment) return false
        if (propagateMinConstraints != other.propagateMinConstraints) return false
        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun toString(): String = "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
}
