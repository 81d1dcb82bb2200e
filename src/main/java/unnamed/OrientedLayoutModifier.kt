/*
 * A layout node that measures its single child along one orientation. The child keeps the parent's
 * constraints on the cross axis. Along the main axis it may shrink to zero, and it may grow
 * without limit when expand is set. orientation must be assigned before any measure or intrinsic
 * query, or the lateinit read throws.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OrientedLayoutModifier : ModifierNodeBase(), LayoutModifierNode {
    lateinit var orientation: Orientation3
    var expand: Boolean = false
    lateinit var contentLambda: Lambda<*>

    /**
     * Each intrinsic query is passed to a CommonUtils2 helper along with this node.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return CommonUtils2.maxIntrinsicHeightOfNode(this, scope, measurable, height)
    }

    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        return CommonUtils2.maxIntrinsicWidthOfNode(this, scope, measurable, width)
    }

    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return CommonUtils2.minIntrinsicHeightOfNode(this, scope, measurable, height)
    }

    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return CommonUtils2.minIntrinsicWidthOfNode(this, scope, measurable, height)
    }

    /**
     * With vertical orientation and constraints of width 100..300 and height 50..400, expand
     * passes width 100..300 and height 0..MAX to the child. A child height of 900 is then reported
     * as 400.
     */
    override fun measure(measureScope: MeasureScope, measurable: MeasurableChild, constraints: Long): DisplayTarget {
        val x: Int
        val y: Int

        // Only the constrained axis keeps its minimum; the other may grow without bound when expand is set
        val isVertical = orientation == Orientation3.Vertical
        val minWidth = if (isVertical) ConstraintsHolder.minWidth(constraints) else 0
        val maxWidth = if (isVertical) ConstraintsHolder.maxWidth(constraints) else if (expand) Integer.MAX_VALUE else ConstraintsHolder.maxWidth(constraints)

        val isHorizontal = orientation == Orientation3.Horizontal
        val minHeight = if (isHorizontal) ConstraintsHolder.minHeight(constraints) else 0
        val maxHeight = if (isHorizontal) ConstraintsHolder.maxHeight(constraints) else if (expand) Integer.MAX_VALUE else ConstraintsHolder.maxHeight(constraints)

        val measurable2 = measurable.measureChild(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight))
        // Clamping keeps the reported size inside the incoming constraints, even though the child
        // may measure larger.
        x = measurable2.width.coerceIn(ConstraintsHolder.minWidth(constraints), ConstraintsHolder.maxWidth(constraints))
        y = measurable2.height.coerceIn(ConstraintsHolder.minHeight(constraints), ConstraintsHolder.maxHeight(constraints))

        // The placement block gets the child and the clamped size, so it can position a child that
        // is larger than the node.
        return ViewUtils2.fillTimeRange(measureScope, x, y, WrapperPlacementBlock(this, x, measurable2, y, measureScope))
    }
}
