package unnamed

/**
 * Function1<Float, Float> — applies a drag delta to the integer offset and keeps the
 * fractional remainder pending. Returns the consumed delta when the offset was clamped,
 * else the given delta.
 */
internal class DragDeltaHandler2(
    private val holder: ScrollableStateHolder
) : Function1<Float, Float> {
    override fun invoke(delta: Float): Float {
        val accumulated = holder.indexState.getValue() + delta
        val withPending = accumulated + holder.pendingDelta
        val clamped = withPending.coerceIn(0f, holder.limitState.getValue())
        val wasNotClamped = withPending == clamped
        val consumed = clamped - holder.indexState.getValue()
        // Example: index 10, delta 2.7, pending 0, limit 20 gives consumed 2.7, index 13 and
        // pending -0.3.
        val wholeDelta = Math.round(consumed)
        holder.indexState.setValue(holder.indexState.getValue() + wholeDelta)
        holder.pendingDelta = consumed - wholeDelta
        // When a bound was hit, only the consumed part is returned, so callers can see the
        // leftover.
        return if (wasNotClamped) delta else consumed
    }
}
