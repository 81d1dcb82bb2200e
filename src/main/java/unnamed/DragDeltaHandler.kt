/*
 * Converts a drag delta into scrolling of the shared DragState and returns how much of the delta
 * was consumed. The negated delta builds up in pendingScroll, and once that passes half a pixel,
 * its rounded value moves the current item and any look-ahead item. The result of that move is
 * reported through onDragDelta.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt

class DragDeltaHandler(private val state: DragState) : (Float) -> Float {

    override fun invoke(delta: Float): Float {
        with (state) {
            var scrollDelta = -delta

            // Movement toward an end that cannot scroll further consumes nothing, so 0 is
            // returned.
            if ((scrollDelta < 0 && !canScrollBackward) ||
                (scrollDelta > 0  && !canScrollForward)
            ) {
                scrollDelta = 0f
            } else {
                if (abs(pendingScroll) > 0.5f) {
                    DebugLog.warn("entered drag with non-zero pending scroll")
                }

                pendingScroll += scrollDelta

                if (abs(pendingScroll) > 0.5f) {
                    val pendingBefore = pendingScroll
                    val intDelta = pendingBefore.roundToInt()
                    var flingTarget = currentItemState.value.scrolledBy(intDelta, !reversed)
                    val lookAhead = lookAheadItem
                    if (flingTarget != null && lookAhead != null) {
                        val lookAheadTarget = lookAhead.scrolledBy(intDelta, true)
                        if (lookAheadTarget != null) {
                            lookAheadItem = lookAheadTarget
                        } else {
                            // If the look-ahead item cannot follow the move, the move is dropped
                            // and the fallback item is reported instead.
                            flingTarget = null
                        }
                    }
                    if (flingTarget != null) {
                        applyItem(flingTarget, reversed, trim = true)
                        invalidationTrigger.value = Unit
                        onDragDelta(pendingBefore - pendingScroll, flingTarget)
                    } else {
                        layoutNode?.invalidate()
                        onDragDelta(pendingBefore - pendingScroll, fallbackItem())
                    }
                }

                // A leftover above half a pixel counts as unconsumed. For example, a delta of -10
                // with 3 left over returns -7.
                if (abs(pendingScroll) > 0.5f) {
                    scrollDelta -= pendingScroll
                    pendingScroll = 0f
                }
            }
            return -scrollDelta
        }
    }
}
