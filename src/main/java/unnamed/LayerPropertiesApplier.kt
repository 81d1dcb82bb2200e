/*
 * Copies a LayerFrame onto a graphics layer scope, treating NaN as unset so that only the
 * properties the frame specifies are written. Each property is read from frame and, when it is not
 * NaN, written through a cast to GraphicsLayerScopeImpl. The scope must therefore be of that type
 * whenever any property is set. A frame with every value NaN leaves the scope untouched.
 */
package unnamed

class LayerPropertiesApplier(private val frame: LayerFrame) :
    (DrawScope3) -> Unit {
    override fun invoke(scope: DrawScope3) {
        val layerFrame = frame
        // If either pivot is set, the missing one defaults to 0.5 and both are packed into one
        // transform origin.
        if (!layerFrame.pivotX.isNaN() || !layerFrame.pivotY.isNaN()) {
            // For example, pivotX 0.25 with pivotY NaN packs the origin from 0.25 and 0.5.
            val red = if (layerFrame.pivotX.isNaN()) 0.5f else layerFrame.pivotX
            val blue = if (layerFrame.pivotY.isNaN()) 0.5f else layerFrame.pivotY
            (scope as GraphicsLayerScopeImpl).setTransformOrigin(FloatPairPacker.pack(red, blue))
        }
        val layerFrame2 = frame
        if (!layerFrame2.shadowElevation.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setShadowElevation(layerFrame2.shadowElevation)
        }
        val layerFrame3 = frame
        if (!layerFrame3.rotationY.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setRotationY(layerFrame3.rotationY)
        }
        val layerFrame4 = frame
        if (!layerFrame4.rotationZ.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setRotationZ(layerFrame4.rotationZ)
        }
        val layerFrame5 = frame
        if (!layerFrame5.translationX.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setTranslationX(layerFrame5.translationX)
        }
        val layerFrame6 = frame
        if (!layerFrame6.translationY.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setTranslationY(layerFrame6.translationY)
        }
        val layerFrame7 = frame
        if (!layerFrame7.rotationX.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setRotationX(layerFrame7.rotationX)
        }
        val layerFrame8 = frame
        if (!layerFrame8.scaleX.isNaN() || !layerFrame8.scaleY.isNaN()) {
            // Scales are paired the same way, with a missing one defaulting to 1.0; for example,
            // scaleX NaN with scaleY 2 sets 1.0 and 2.0.
            val a = if (layerFrame8.scaleX.isNaN()) 1.0f else layerFrame8.scaleX
            val b = if (layerFrame8.scaleY.isNaN()) 1.0f else layerFrame8.scaleY
            (scope as GraphicsLayerScopeImpl).setScaleX(a)
            // The cast on the previous line smart-casts scope, so this call needs no cast of its
            // own.
            scope.setScaleY(b)
        }
        val layerFrame9 = frame
        if (!layerFrame9.alpha.isNaN()) {
            (scope as GraphicsLayerScopeImpl).setAlpha(layerFrame9.alpha)
        }
    }
}
