/*
 * Draw callback for a node coordinator. When the layout node is attached, it stores the canvas and
 * layer, then runs the draw block while observing state reads so that later changes trigger
 * onDrawInvalidated; otherwise it only marks the draw as skipped.
 */
package unnamed

internal class DrawCallbackLambda(
    private val nodeCoordinator: NodeCoordinator,
    private val drawBlockCallToDrawModifiers: () -> Unit
) : (DrawCanvas, DrawState) -> Unit {

    override fun invoke(canvas: DrawCanvas, graphicsLayer: DrawState) {
        if (nodeCoordinator.layoutNode.isAttached()) {
            nodeCoordinator.drawCanvas = canvas
            nodeCoordinator.drawGraphicsLayer = graphicsLayer

            Owner.get(nodeCoordinator.layoutNode)
                .snapshotObserver
                .observeReads(
                    nodeCoordinator,
                    NodeCoordinator.onDrawInvalidated,
                    drawBlockCallToDrawModifiers
                )

            nodeCoordinator.lastDrawSkipped = false
        } else {

            nodeCoordinator.lastDrawSkipped = true
        }
    }
}
