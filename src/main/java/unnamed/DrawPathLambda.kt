/*
 * Draw callback that does nothing without anchor coordinates; otherwise it draws the node's
 * content and then draws the path in containerColor on top.
 */
package unnamed

internal class DrawPathLambda(
    private val anchorLayoutCoordinates: NodeCoordinates?,
    private val path: DrawScope2,
    private val containerColor: Long
) : (DensityScope) -> Unit {

    override operator fun invoke(scope: DensityScope) {
        if (anchorLayoutCoordinates != null) {
            val drawScope = scope as DrawScopeDelegate
            drawScope.drawContentNode()
            PathDrawing.drawPath(drawScope, path, containerColor, 0.0f, null, 60)
        }
    }
}
