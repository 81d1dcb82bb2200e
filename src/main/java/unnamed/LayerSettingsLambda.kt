/*
 * Applies the captured LayerSettings to a graphics layer scope: scale, alpha, shadow, Z rotation,
 * camera, origin, shape, clip and shadow colours are copied over, and the compositing strategy is
 * written only when it differs.
 */
package unnamed

import kotlin.jvm.functions.Function1

class LayerSettingsLambda(private val settings: LayerSettings) :
    Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The scope must be a GraphicsLayerScopeImpl, since mutatedFields and the strategy field
        // are set directly on it; any other type throws ClassCastException.
        val graphicsLayer1 = graphicsLayer as GraphicsLayerScopeImpl

        graphicsLayer1.setScaleX(settings.scaleX)
        graphicsLayer1.setScaleY(settings.scaleY)
        graphicsLayer1.setAlpha(settings.alpha)
        // Translation and X/Y rotation are always reset to zero, whatever the settings hold.
        graphicsLayer1.setTranslationX(0.0f)
        graphicsLayer1.setTranslationY(0.0f)
        graphicsLayer1.setShadowElevation(settings.shadowElevation)
        graphicsLayer1.setRotationX(0.0f)
        graphicsLayer1.setRotationY(0.0f)
        graphicsLayer1.setRotationZ(settings.rotationZ)
        graphicsLayer1.setCameraDistance(settings.cameraDistance)
        graphicsLayer1.setTransformOrigin(settings.transformOrigin)
        graphicsLayer1.setShape(settings.shape)
        graphicsLayer1.setClip(settings.clip)
        graphicsLayer1.setAmbientShadowColor(settings.ambientShadowColor)
        graphicsLayer1.setSpotShadowColor(settings.spotShadowColor)
        val compositingStrategy = settings.compositingStrategy
        // Returning early leaves mutatedFields untouched when the strategy is unchanged.
        if (graphicsLayer1.compositingStrategy == compositingStrategy) {
            return
        }
        // Flag the compositing strategy as changed before storing the new value
        graphicsLayer1.mutatedFields = graphicsLayer1.mutatedFields or 0x8000
        graphicsLayer1.compositingStrategy = compositingStrategy
    }
}
