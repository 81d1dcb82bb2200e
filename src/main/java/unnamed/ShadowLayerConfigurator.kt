/*
 * Layer block that sets shadow elevation to a times the scope's density and passes b, c, d and e
 * to the shape, clip, transform-origin and ambient-colour setters; scopes other than
 * GraphicsLayerScopeImpl throw ClassCastException.
 */
package unnamed

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

internal class ShadowLayerConfigurator(private val elementHolder: ShadowGraphicsLayerElement) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        with(elementHolder) {
            val scope = layer as GraphicsLayerScopeImpl
            val radiusPx = scope.density * a
            scope.shadowElevation = radiusPx
            scope.setShape(b)
            scope.setClip(c)
            scope.setTransformOrigin(d)
            scope.setAmbientShadowColor(e)
        }
    }
}
