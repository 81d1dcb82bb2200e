/*
 * Holds a map from anchor keys to float positions and answers which key lies nearest a given
 * position, either in any direction or only ahead of a drag, plus the position of a key.
 */
package unnamed

import kotlin.math.abs

internal class MapDraggableAnchors<T : Any>(private val anchors: Map<T, Float>) : AnchorSource<T> {
    fun findClosestAnchor(position: Float): T? {
        return anchors.minByOrNull { abs(position - it.value) }?.key
    }

    /**
     * When isUp is true, only anchors at or above position count. For example, with position 10, A
     * at 5 and B at 20, A scores infinity and B scores 10, so B wins. If every anchor is behind,
     * all score infinity and minByOrNull keeps the first of them.
     */
    fun findClosestAnchorDirectional(position: Float, isUp: Boolean): T? {
        return anchors.minByOrNull {
            val distance = if (isUp) {
                it.value - position
            } else {
                position - it.value
            }
            if (distance < 0f) {
                return@minByOrNull Float.POSITIVE_INFINITY // Anchors behind the drag direction are never preferred
            }
            distance
        }?.key
    }

    /**
     * An unknown target yields NaN instead of throwing.
     */
    override fun positionOf(target: T): Float {
        return anchors[target] ?: Float.NaN
    }

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            !is MapDraggableAnchors<*> -> false
            else -> (anchors == other.anchors)
        }
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
