/*
 * Graphics-layer block that copies the animatable's current value into the layer's X translation,
 * so the layer moves as the value animates. The scope must be a GraphicsLayerScopeImpl, or the
 * cast throws.
 */
package unnamed

class GraphicsLayerAlphaSetter(
    private val `$shack`: Animatable2<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit
{

    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope)
    {
        (`$this$graphicsLayer` as GraphicsLayerScopeImpl).setTranslationX(`$shack`.value)
    }
}
