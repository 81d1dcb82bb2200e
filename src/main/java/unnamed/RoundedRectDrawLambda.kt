package unnamed

class RoundedRectDrawLambda(
    private val roundedRectPath: DrawScope2,
    private val brush: BrushHolder
) : Function1<DensityScope, Unit> {
    // Draws the content, then the rounded rect path with the brush
    override operator fun invoke(scope: DensityScope) {
        // The scope must be a ContentDrawingScope, or this cast throws.
        val contentScope = scope as ContentDrawingScope
        // The content is drawn first so that the path lies on top of it.
        contentScope.drawContent()
        DrawScopeHelper.drawPath(
            contentScope,
            roundedRectPath,
            brush,
            0.0f,
            null,
            0,
            60
        )
    }
}
