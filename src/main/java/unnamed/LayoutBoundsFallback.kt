package unnamed

// Uses the explicit bounds when available, otherwise the bounds of the attached coordinates.
class LayoutBoundsFallback(
    private val bounds: (() -> RectF2?)?,
    private val layoutCoordinates: NodeCoordinates,
) : () -> RectF2? {
    /**
     * Null only when explicit bounds are absent or null and the coordinates are detached.
     */
    override fun invoke(): RectF2? = bounds?.invoke() ?: layoutCoordinates.takeIf { it.isAttached }?.let {
        fromPackedOffset(it.size.toSize())
    }
}
