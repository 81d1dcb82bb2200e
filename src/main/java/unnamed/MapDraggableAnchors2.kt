/*
 * Keeps anchor keys mapped to float positions and finds the nearest anchor, either overall or only
 * on one side of a position; equality depends only on the map.
 */
package unnamed

import kotlin.math.abs

class MapDraggableAnchors2(val anchors: Map<Any, Float>) : OffsetStateHolder {
    fun closestAnchor(position: Float): Any? =
        anchors.entries.minByOrNull { abs(position - it.value) }?.key

    // Anchors on the wrong side of the position count as infinitely far away
    fun closestAnchor(position: Float, searchUpwards: Boolean): Any? =
        anchors.entries.minByOrNull {
            // Example: position 10 with anchors at 4 and 15; searching upwards gives -6 and 5, so
            // the anchor at 15 wins.
            val distance = if (searchUpwards) it.value - position else position - it.value
            if (distance < 0.0f) Float.POSITIVE_INFINITY else distance
        }?.key

    fun positionOf(value: Any?): Float = anchors[value] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors2) return false
        return anchors == other.anchors
    }

    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
