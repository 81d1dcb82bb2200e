/*
 * Returns the current index when the fling behavior is a FlingState, otherwise null.
 */
package unnamed

class FlingIndexLambda(private val flingBehavior: FlingBehavior) : () -> Int? {
    override fun invoke(): Int? {
        val flingBehaviorEx = flingBehavior as? FlingState ?: return null
        return flingBehaviorEx.indexState.value as Int?
    }
}
