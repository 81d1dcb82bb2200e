package unnamed

internal class SheetOffsetLambda(
    val sheetHeight: Animatable2,
    val delta: Float,
    val density: Density2,
    val sheetPeekHeight: Int,
)

// Moves the sheet height by the dragged distance, kept between 0 and the peek height.
internal suspend operator fun SheetOffsetLambda.invoke() {
    val currentHeight = sheetHeight.currentValue()
    /**
     * The drag delta is converted to pixels first; e.g. 300f minus 40 px gives 260f.
     */
    val newHeight = (currentHeight - density.toPx(delta)).coerceIn(0f, sheetPeekHeight.toFloat())
    sheetHeight.snapTo(newHeight)
}
