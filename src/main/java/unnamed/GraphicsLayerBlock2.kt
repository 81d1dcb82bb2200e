package unnamed

class GraphicsLayerBlock2(
    val scaleX: Float,
    val scaleY: Float,
    val transformOrigin: Long,
    val visible: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Any scope that is not GraphicsLayerImpl makes this cast throw ClassCastException.
        val layer: GraphicsLayerImpl = scope as GraphicsLayerImpl
        layer.setScaleX(scaleX)
        layer.setScaleY(scaleY)
        // x is packed into the high and y into the low 32 bits.
        layer.setTranslationX(Float.fromBits((transformOrigin shr 32).toInt()))
        layer.setTranslationY(Float.fromBits((transformOrigin and 0xFFFFFFFF).toInt()))
        // Visibility is applied only through alpha: 1 when visible, 0 when hidden.
        layer.setAlpha(if(visible) 1f else 0f)
    }
}
