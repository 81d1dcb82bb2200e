/*
 * Pairs a start value and an end value and compares them by value against any TransitionSegment.
 */
package unnamed

/**
 * A pair of start and end values for a transition segment.
 */
class ObjectPair(
    val first: Any?,
    val second: Any?
) : TransitionSegment {

    override fun start(): Any? = first
    override fun end(): Any? = second

    override fun matches(start: Any?, end: Any?): Boolean =
        start == first && end == second

    /**
     * Equality holds with any TransitionSegment that has equal start and end values, not only
     * another ObjectPair. hashCode counts a null as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TransitionSegment) {
            return first == other.start() && second == other.end()
        }
        return false
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

}
