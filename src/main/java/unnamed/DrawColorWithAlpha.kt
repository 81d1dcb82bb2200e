package unnamed

class DrawColorWithAlpha(
    private val color: Long,
    private val alphaDelegate: State<Number>
) : (DrawScope) -> Unit {

    /**
     * Alpha is read on every draw and clamped, so 1.5 draws fully opaque.
     */
    override fun invoke(scope: DrawScope) {
        // mask 118: every argument except the color and the alpha takes its default
        DrawHelper.drawRect(
            scope,
            color,
            0L,
            0L,
            alphaDelegate.value.toFloat().coerceIn(0f, 1f),
            0,
            118
        )
    }
}
