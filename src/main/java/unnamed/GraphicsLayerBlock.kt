/*
 * Graphics-layer block that copies optional alpha, scale and transform-origin states onto the
 * layer, using one scale value for both axes.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerBlock(
    private val alpha: State<Float>?,
    private val scale: State<Float>?,
    private val transformOrigin: State<TransformOrigin>?,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // A null state leaves the identity value: alpha 1, scale 1, origin at the center.
        graphicsLayerScope.alpha = alpha?.value ?: 1f
        graphicsLayerScope.scaleX = scale?.value ?: 1f
        graphicsLayerScope.scaleY = scale?.value ?: 1f
        graphicsLayerScope.transformOrigin = transformOrigin?.value ?: TransformOrigin.Center
    }
}
