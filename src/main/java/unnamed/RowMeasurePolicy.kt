/*
 * Measures and places children in a horizontal row, with width as the main axis, laid out by
 * horizontalArrangement, and height as the cross axis. measure_3p2s80s hands the constraints,
 * arrangement spacing and children to q5d.a. The four intrinsic methods split children into
 * unweighted ones, which count at their own size, and weighted ones (weight > 0), which share what
 * is left in proportion to weight; negative weights are skipped.
 */
package unnamed

class RowMeasurePolicy(
    val horizontalArrangement: l90,
    val verticalAlignment: bi
) : MeasurePolicy, p5d {
    override fun a(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        measureScope: MeasureScope
    ) {
        // The arrangement writes the positions into outPositions and also receives the scope's
        // layout direction.
        horizontalArrangement.h(
            measureScope,
            totalSize,
            sizes,
            measureScope.layoutDirection,
            outPositions
        )
    }

    override fun b(
        placeables: Array<out Placeable?>,
        measureScope: MeasureScope,
        alignmentLineOffset: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffsets: IntArray?,
        lineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult {
        return q39.j(
            measureScope,
            mainAxisLayoutSize,
            crossAxisLayoutSize,
            t5d(
                placeables,
                this,
                crossAxisLayoutSize,
                alignmentLineOffset,
                mainAxisPositions
            )
        )
    }

    /**
     * In this horizontal policy a child's main-axis extent is its width.
     */
    override fun c(placeable: Placeable): Int {
        return placeable.width
    }

    /**
     * A child's cross-axis extent is its height.
     */
    override fun d(placeable: Placeable): Int {
        return placeable.height
    }

    override fun e(
        mainAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        fitPrioritizing: Boolean
    ): Long {
        // Main-axis bounds become the width range and the cross axis becomes a height range from 0
        // to crossAxisMax; fitPrioritizing only picks which builder receives these same four
        // values.
        return if (fitPrioritizing) {
            Constraints.Companion.fitPrioritizingWidth_Zbe2FdA(
                mainAxisMin,
                mainAxisMax,
                0,
                crossAxisMax
            )
        } else {
            e83.a(
                mainAxisMin,
                mainAxisMax,
                0,
                crossAxisMax
            )
        }
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false
        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal policies hash alike.
        return verticalAlignment.hashCode() + horizontalArrangement.hashCode() * 31
    }

    /**
     * The given size, though named height, is spent as width. Spacing between children is taken
     * from it first, capped at it, then each unweighted child gets min(I(Int.MAX_VALUE), what is
     * left) and that amount is added to the used total. Weighted children share the remainder per
     * unit of weight. Example: height 300, spacing 10, an unweighted child with I = 100, and
     * weights 1 and 2: spacing 20, used 120, unit round(180 / 3) = 60, so the weighted children
     * are queried with 60 and 120. The result is the largest d value.
     */
    override fun maxIntrinsicHeight(
        measures: IntrinsicMeasureScope,
        measurables: MutableList<out IntrinsicMeasurable?>,
        height: Int
    ): Int {
        val arrangementSpacingPx = measures.D(horizontalArrangement.e())

        if (measurables.isEmpty()) return 0

        var totalSpacing = Math.min(arrangementSpacingPx * (measurables.size - 1), height)

        var maxHeight = 0
        var totalWeight = 0f

        for (measurable in measurables) {
            val weight = o5d.b(o5d.a(measurable))

            if (weight == 0f) {
                // An unbounded size stays unbounded instead of being reduced from Int.MAX_VALUE.
                val remainingHeight =
                    if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - totalSpacing
                val measureWidth = Math.min(
                    measurable!!.I(Int.MAX_VALUE),
                    remainingHeight
                )
                totalSpacing += measureWidth
                maxHeight = Math.max(maxHeight, measurable.d(measureWidth))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }

        val weightUnit = when {
            // No weighted children gives a unit of 0. An unbounded size gives an unbounded unit,
            // which the second loop passes on unrounded. Otherwise a negative leftover clamps to
            // 0.
            totalWeight == 0f -> 0
            height == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.round(Math.max(height - totalSpacing, 0) / totalWeight)
        }

        for (measurableIndex in measurables.indices) {
            val measurable = measurables[measurableIndex]
            val weight = o5d.b(o5d.a(measurable))

            if (weight > 0f) {
                val measureWidth = if (weightUnit == Int.MAX_VALUE) Int.MAX_VALUE else
                    Math.round(weightUnit * weight)
                maxHeight =
                    Math.max(maxHeight, measurable!!.d(measureWidth))
            }
        }

        return maxHeight
    }

    /**
     * Sums I(height) of the unweighted children, then takes the smallest unit wide enough for
     * every weighted child (childWidth / weight, rounded), multiplies it by the total weight, and
     * adds spacing between all children. Example: widths 50 (unweighted), 40 (weight 1) and 90
     * (weight 3) with spacing 8: unit max(40, 30) = 40, so round(40 * 4) + 50 + 16 = 226.
     */
    override fun maxIntrinsicWidth(
        measures: IntrinsicMeasureScope,
        measurables: MutableList<out IntrinsicMeasurable?>,
        height: Int
    ): Int {
        val arrangementSpacingPx = measures.D(horizontalArrangement.e())

        if (measurables.isEmpty()) return 0

        var totalWidth = 0
        var maxWidth = 0
        var totalWeight = 0f

        for (measurable in measurables) {
            val weight = o5d.b(o5d.a(measurable))
            val childWidth = measurable!!.I(height)
            if (weight == 0f) {
                totalWidth += childWidth
            } else if (weight > 0f) {
                totalWeight += weight
                maxWidth = Math.max(maxWidth, Math.round(childWidth / weight))
            }
        }

        return Math.round(maxWidth * totalWeight) + totalWidth + arrangementSpacingPx *
                (measurables.size - 1)
    }

    override fun measure_3p2s80s(
        measureScope: MeasureScope,
        measurables: MutableList<out Measurable?>,
        constraints: Long
    ): MeasureResult {
        // Passes the four constraint components, the spacing from D, a fresh array of nulls sized
        // to the children, and 0 and measurables.size to q5d.a.
        return q5d.a(
            this, Constraints.k(constraints),
            Constraints.j(constraints),
            Constraints.i(constraints),
            Constraints.h(constraints),
            measureScope.D(horizontalArrangement.e()),
            measureScope, measurables, arrayOfNulls<Placeable>(measurables.size), 0,
            measurables.size, null, 0
        )
    }

    /**
     * Same two-pass scheme as maxIntrinsicHeight, but it queries A instead of d and returns the
     * largest such value.
     */
    override fun minIntrinsicHeight(
        measures: IntrinsicMeasureScope,
        measurables: MutableList<out IntrinsicMeasurable?>,
        height: Int
    ): Int {
        val arrangementSpacingPx = measures.D(horizontalArrangement.e())

        if (measurables.isEmpty()) return 0

        var totalSpacing = Math.min(arrangementSpacingPx * (measurables.size - 1), height)

        var minHeight = 0
        var totalWeight = 0f

        for (measurable in measurables) {
            val weight = o5d.b(o5d.a(measurable))

            if (weight == 0f) {
                val remainingHeight =
                    if (height == Int.MAX_VALUE) Int.MAX_VALUE else height - totalSpacing
                val measureWidth = Math.min(
                    measurable!!.I(Int.MAX_VALUE),
                    remainingHeight
                )
                totalSpacing += measureWidth
                minHeight = Math.max(minHeight, measurable.A(measureWidth))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }

        val weightUnit = when {
            totalWeight == 0f -> 0
            height == Int.MAX_VALUE -> Int.MAX_VALUE
            else -> Math.round(Math.max(height - totalSpacing, 0) / totalWeight)
        }

        for (measurableIndex in measurables.indices) {
            val measurable = measurables[measurableIndex]
            val weight = o5d.b(o5d.a(measurable))

            if (weight > 0f) {
                val measureWidth = if (weightUnit == Int.MAX_VALUE) Int.MAX_VALUE else
                    Math.round(weightUnit * weight)
                minHeight = Math.max(minHeight, measurable!!.A(measureWidth))
            }
        }

        return minHeight
    }

    /**
     * Same sum-plus-weighted-unit formula as maxIntrinsicWidth, with H(height) in place of
     * I(height).
     */
    override fun minIntrinsicWidth(
        measures: IntrinsicMeasureScope,
        measurables: MutableList<out IntrinsicMeasurable?>,
        height: Int
    ): Int {
        val arrangementSpacingPx = measures.D(horizontalArrangement.e())

        if (measurables.isEmpty()) return 0

        var totalWidth = 0
        var maxWidth = 0
        var totalWeight = 0f

        for (measurable in measurables) {
            val weight = o5d.b(o5d.a(measurable))
            val childWidth = measurable!!.H(height)
            if (weight == 0f) {
                totalWidth += childWidth
            } else if (weight > 0f) {
                totalWeight += weight
                maxWidth = Math.max(maxWidth, Math.round(childWidth / weight))
            }
        }

        return Math.round(maxWidth * totalWeight) + totalWidth + arrangementSpacingPx *
                (measurables.size - 1)
    }

    override fun toString(): String {
        return "RowMeasurePolicy(" +
                "horizontalArrangement=$horizontalArrangement, " +
                "verticalAlignment=$verticalAlignment)"
    }
}
