/*
 * Captures every argument of an out-of-bounds hit test so the call can run later as a plain () ->
 * Unit; nothing is computed until invoke.
 */
package unnamed

/**
 * Runs [NodeCoordinator.outOfBoundsHit] on the node that follows [outOfBoundsHit]
 * for the entity type of [hitTestSource].
 */
class HitTestAction(
    private val nodeCoordinator: NodeCoordinator,
    private val outOfBoundsHit: Modifier.Node,
    private val hitTestSource: HitTestSource,
    private val pointerPosition: Long,
    private val hitTestResult: HitTestResult,
    private val pointerType: Int,
    private val isInLayer: Boolean,
    private val distanceFromEdge: Float,
    private val isHitInMinimumTouchTargetBetter: Boolean
) : () -> Unit {
    override fun invoke() {
        // The next node is looked up with nextUntil at invoke time, not at construction, so it
        // reflects the node chain as it is when the action runs.
        return nodeCoordinator.outOfBoundsHit(
            nextUntil(
                outOfBoundsHit,
                hitTestSource.entityType()
            ),
            hitTestSource,
            pointerPosition,
            hitTestResult,
            pointerType,
            isInLayer,
                distanceFromEdge,
                isHitInMinimumTouchTargetBetter

        )
    }
}
