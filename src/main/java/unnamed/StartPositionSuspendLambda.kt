/*
 * Forwards the scope and startedPosition, wrapped by l2b, to owner.onPreScroll.
 */
package unnamed

class StartPositionSuspendLambda(
    private val owner: DraggableStateNode,
    private val startedPosition: Long,
) {
    suspend operator fun invoke(scope: qv3) {
        owner.onPreScroll(scope, l2b(startedPosition))
    }
}
