package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * This suspend function handles the frame loop for the mouse wheel scroller.
 * While the scope is active, it takes the next scroll event and dispatches it to the owner scroller.
 */
internal suspend fun MouseWheelScroller.frameLoop(scope: CoroutineScope) {
    try {
        while (scope.coroutineContext.isActive) {
            // Suspends until the next scroll event arrives.
            val scrollMultiplier = scrollEvents.receive()

            // Recomputed per event, so a density change applies from the next scroll on.
            val scrollPixels = density.toPx(FloatUtils.scrollPixels)
            val scrollInvalidations = density.toPx(FloatUtils.scrollInvalidations)

            dispatchScroll(owner, scrollMultiplier, scrollPixels, scrollInvalidations)
        }
    } finally {
        // Runs on every exit, including cancellation.
        loopJob = null
    }
}
