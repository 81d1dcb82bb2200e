package unnamed

/**
 * Draw callback that draws [color] with the current [alpha] value clamped to `0f..1f`.
 */
class ScrimAlphaDrawer(
    private val color: Long,
    private val alpha: ActivityHolder,
) : Function1<CanvasScope, Unit> {
    override fun invoke(p1: CanvasScope) {
        // alpha.value must be a Number. For example, 1.5 draws as 1f and -0.2 as 0f.
        DrawScopeHelper.drawColorRect(p1, color, 0L, 0L, (alpha.value as Number).toFloat().coerceIn(0f, 1f), 0, 118)
    }
}
