/*
 * Defers one hit test. When run, it resolves a target node from the speculative hit and the
 * source's layout node, then hands that node to the coordinator's near hit test along with the
 * captured values.
 */
package unnamed

class SpeculativeHitTestLambda(
    private val nodeCoordinator: NodeCoordinator,
    private val speculativeHit: ModifierNodeBase,
    @JvmField val hitTestSource: HitTestSource,
    private val pointerPosition: Long,
    @JvmField val hitTestResult: HitTestResult,
    @JvmField val pointerType: Int,
    @JvmField val isInLayer: Boolean,
    @JvmField val distanceFromEdge: Float
) : () -> Unit {
    override fun invoke() {
        val targetNode = ComposeNodeHelper.resolveTargetNode(speculativeHit, hitTestSource.layoutNode())
        // The last argument is always false, whatever values were captured.
        nodeCoordinator.hitTestNear(
            targetNode,
            hitTestSource,
            pointerPosition,
            hitTestResult,
            pointerType,
            isInLayer,
            distanceFromEdge,
            false
        )
    }
}
