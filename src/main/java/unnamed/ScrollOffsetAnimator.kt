package unnamed

/**
 * Animates a scroll offset back to zero after each scroll delta larger than [ScrollThreshold].
 */
class ScrollOffsetAnimator {
    /**
     * Starts idle at 0, with both frame times set to Long.MIN_VALUE.
     */
    var offsetValue =
        AnimationState(
            Float.Companion.VectorConverter,
            0f,
            Float.Companion.VectorConverter.convertToVector(0f),
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            false,
        )

    fun applyScrollDelta(
        delta: Float,
        density: Density,
        scope: CoroutineScope,
    ) {
        // Converting with the given density makes the threshold comparable to delta in pixels.
        val scrollThresholdPx: Float = with(density) { ScrollThreshold.toPx() }

        // Deltas at or below the threshold are ignored.
        if (delta <= scrollThresholdPx) return
        // Reads of offsetValue here do not make the caller depend on it.
        Snapshot
            .withoutReadObservation {
                val preChange = offsetValue.value
                // Example: running at -4 with delta 10 gives -14, which then animates back to 0.
                if (offsetValue.isRunning) {
                    // While an animation runs, the current value is shifted by the delta.
                    offsetValue = offsetValue.withFloatValue(preChange - delta)
                    scope.launch {
                        offsetValue.animateTo(0f)
                    }
                } else {
                    // When idle, the animation restarts from -delta; a delta of 12 starts it at
                    // -12.
                    offsetValue = AnimationState(Float.Companion.VectorConverter, -delta)
                    scope.launch {
                        offsetValue.animateTo(0f)
                    }
                }
            }
    }
}
