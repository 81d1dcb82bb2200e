/*
 * Draws the node's own content first and then a rounded-rectangle border over it, in one of three
 * ways. When fillArea is set, the brush fills the whole round rect. When the horizontal corner
 * radius is below halfStroke, the canvas is clipped to the area inset by strokeWidth with the op
 * from RemoteSettings, and then the round rect is drawn. Otherwise a stroked round rect is drawn
 * at topLeft with borderSize.
 */
package unnamed

class BorderDrawLambda(
    private val fillArea: Boolean,
    private val brush: BrushHolder,
    private val cornerRadius: Long,
    private val halfStroke: Float,
    private val strokeWidth: Float,
    private val topLeft: Long,
    private val borderSize: Long,
    private val borderStroke: ColorValue
) : (DensityScope) -> Unit {

    override fun invoke(target: DensityScope) {
        // The cast assumes the scope is a DrawScopeDelegate; any other scope throws
        // ClassCastException.
        val drawDelegate = target as DrawScopeDelegate
        drawDelegate.drawContentNode()
        val scope = drawDelegate.drawScope
        if (fillArea) {
            DrawScopeHelper.drawRoundRect(drawDelegate, brush, cornerRadius = cornerRadius)
        } else if (Float.fromBits((cornerRadius shr 32).toInt()) < halfStroke) {
            val inset = strokeWidth
            // The packed size holds the width in the high and the height in the low 32 bits
            val right = Float.fromBits((scope.size shr 32).toInt()) - strokeWidth

            // Example: a 100 by 50 area with strokeWidth 4 gives the clip rectangle 4, 4, 96, 46.
            val bottom = Float.fromBits((scope.size and 0xffffffffL).toInt()) - strokeWidth
            val clipOp = RemoteSettings.settings.difference_rtfAjoo
            val clipBrush = brush
            val clipCornerRadius = cornerRadius
            val drawContext = scope.drawContext
            val savedState = drawContext.save()
            drawContext.canvas().save()
            try {
                (drawContext.wrapper as DrawContextHolder).inner
                    .let { it as LayoutNodeDrawer }
                    .canvas()
                    .clipRect(inset, inset, right, bottom, clipOp)
                DrawScopeHelper.drawRoundRect(drawDelegate, clipBrush, cornerRadius = clipCornerRadius)
            } finally {
                // This runs whether or not drawing throws, passing on the value returned by
                // save().
                Helpers.resetAndSetTime(drawContext, savedState)
            }
        } else {
            DrawScopeHelper.drawRoundRect(
                drawDelegate,
                brush,
                topLeft,
                borderSize,
                KeyEventUtils.cornerRadiusOf(halfStroke, cornerRadius),
                style = borderStroke
            )
        }
    }
}
