package unnamed

/**
 * Draws the current text layout of [state] onto the draw scope's canvas,
 * together with its two highlight ranges.
 */
class TextDrawLambda(
    private val state: yl8,
    private val value: laf,
    private val offsetMapping: r2b
): (k35) -> Unit {
    override fun invoke(drawScope: k35) {
        val textLayoutResult = state.d()
        // Nothing is drawn until a layout result exists.
        if (textLayoutResult != null) {
            val visualText = value
            // Both highlight values are cast. A different stored type throws ClassCastException.
            val firstHighlight = state.z.getValue() as zdf
            val secondHighlight = state.A.getValue() as zdf
            val canvas = drawScope.Z().x()
            SelectionUpdater.draw_Q1vqE60(
                canvas,
                visualText,
                firstHighlight.a,
                secondHighlight.a,
                offsetMapping,
                textLayoutResult.a,
                state.x,
                state.y
            )
        }
    }
}
