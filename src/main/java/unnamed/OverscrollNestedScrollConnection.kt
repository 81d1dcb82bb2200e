/*
 * Connects nested scrolling to a ChatScope that keeps an overscroll offset and snaps to draggable
 * anchors. Negative user-input deltas go to it before the child scrolls, and any user-input
 * leftover goes to it after. Each time, the change from the stored overscroll offset is reported
 * as consumed and the new offset is stored. Velocity reaches animateToAnchor before the child only
 * when it is negative and the offset is above the lowest anchor, and always after the child.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class OverscrollNestedScrollConnection(
    val overscrollEffect: ChatScope,
    val orientation: Orientation,
) : NestedScrollConnection {
    /**
     * Claims the whole fling only for negative velocity while the offset is above the smallest
     * anchor. With no anchors the comparison against NaN is false, so the child gets the fling.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = when (orientation) {
            Orientation.Horizontal -> available.x
            Orientation.Vertical -> available.y
        }
        val currentOffset = overscrollEffect.currentOffset()
        // Smallest anchor position, NaN when no anchors are set
        return if (velocity < 0 && currentOffset >
            ((overscrollEffect.draggableAnchors() as DraggableAnchorMap).anchors.values.minOrNull() ?: Float.NaN)
        ) {
            overscrollEffect.animateToAnchor(velocity)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val velocity = if (orientation == Orientation.Horizontal) available.x else available.y
        overscrollEffect.animateToAnchor(velocity)
        // All leftover velocity is reported as consumed once the anchor animation has run.
        return available
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = when (orientation) {
            Orientation.Horizontal -> available.x
            Orientation.Vertical -> available.y
        }
        // Only negative user drags are taken before the child; positive deltas and other sources
        // pass through with nothing consumed.
        return if (delta < 0 && source == NestedScrollSource.UserInput) {
            val newOffset = overscrollEffect.applyDelta(delta)
            val currentOverscroll = overscrollEffect.overscrollOffset.floatValue
            val safeCurrentOverscroll =
                if (currentOverscroll.isNaN()) 0f else currentOverscroll
            // Consumption is the offset change, for example a stored 10 and applyDelta returning 4
            // gives -6. A NaN stored offset counts as 0.
            val dragConsumed = newOffset - safeCurrentOverscroll
            overscrollEffect.overscrollOffset.floatValue = newOffset
            Offset(
                if (orientation == Orientation.Horizontal) { dragConsumed } else { 0f },
                if (orientation == Orientation.Vertical) { dragConsumed } else { 0f },
            )
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // After the child, leftover user input of either sign goes through the same update as in
        // onPreScroll.
        return if (source == NestedScrollSource.UserInput) {
            val dragAvailable = if (orientation == Orientation.Horizontal) {
                available.x
            } else {
                available.y
            }
            val newOffset = overscrollEffect.applyDelta(dragAvailable)
            val currentOverscroll = overscrollEffect.overscrollOffset.floatValue
            val safeCurrentOverscroll =
                if (currentOverscroll.isNaN()) 0f else currentOverscroll
            val dragConsumed = newOffset - safeCurrentOverscroll
            overscrollEffect.overscrollOffset.floatValue = newOffset
            Offset(
                if (orientation == Orientation.Horizontal) { dragConsumed } else { 0f },
                if (orientation == Orientation.Vertical) { dragConsumed } else { 0f },
            )
        } else {
            Offset.Zero
        }
    }
}
