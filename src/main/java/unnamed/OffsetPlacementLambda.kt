/*
 * Places a measured child, shifted along the modifier's orientation by the draggable state's
 * offset.
 */
package unnamed

import kotlin.math.roundToInt

class OffsetPlacementLambda(private val measureScope: MeasureScope,
                            private val owner: OffsetModifier,
                            private val placeable: Placeable) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        // During lookahead the anchor position for the target value is used instead of the current
        // offset.
        val offset = if (measureScope.isLookingAhead()) {
            val positionOf = (owner.state.scopeState as MapDraggableAnchors2).positionOf(owner.state.targetValue.value)
            positionOf
        } else {
            owner.state.getOffset()
        }

        // Only the axis matching the orientation gets the offset and the other stays 0. For
        // example, a horizontal offset of 12.6 is placed at (13, 0).
        val offsetX = if (owner.orientation == Orientation2.Horizontal) offset else 0f
        val offsetY = if (owner.orientation == Orientation2.Vertical) offset else 0f

        with(placementScope) {
            placeable.placeRelative(offsetX.roundToInt(), offsetY.roundToInt())
        }
    }
}
