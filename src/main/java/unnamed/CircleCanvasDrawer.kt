package unnamed

class CircleCanvasDrawer(
    private val color: Long,
    private val size: Float,
) : Function1<DrawScope, Unit> {
    /**
     * The size is converted to pixels before halving, so a size of 40 gives a radius of 20 in
     * pixels.
     */
    operator override fun invoke(canvas: DrawScope) {
        // Filled circle whose diameter is the given size
        DrawScopeHelper.drawCircle(canvas, color, canvas.toPx(size) / 2, 0L, 0.0f, null, 124)
    }
}
