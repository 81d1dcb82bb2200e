/*
 * Graphics layer block that casts the scope to h1d and passes iconRotation.d() to j; other scope
 * types throw.
 */
package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope

class IconRotationLayer(private val iconRotation: cx<Float, *>) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        (graphicsLayer as h1d).j(iconRotation.d())
    }
}
