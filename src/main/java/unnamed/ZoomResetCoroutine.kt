/*
 * Resets the editor view by animating position, offset, zoom, crop offset and bounds concurrently,
 * then snapping the state to its bounds once all five finish.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Crop offset always returns to Offset.Zero and bounds to state.lastSize; the other three targets
 * come from the arguments.
 */
private suspend fun zoomReset(
state: EditorState,
imageOffsetValue: Offset,
center: Offset,
newImgScaleFactor: Float
) {
    // If any animation fails, coroutineScope cancels the others and rethrows, so snapToBounds is
    // skipped.
    coroutineScope {
        val jobs = listOf(
            async { AnimationX.animateOffset(state.positionAnim, imageOffsetValue) },
            async { AnimationX.animateOffset(state.offsetAnim, center) },
            async { AnimationX.animateFloat(state.zoomAnim, newImgScaleFactor) },
            async { AnimationX.animateOffset(state.cropOffsetAnim, Offset.Zero) },
            async { AnimationX.animateSize(state.boundsAnim, state.lastSize) }
        )
        jobs.awaitAll()
        // Now this code will execute only after all the above animations have finished.
        state.snapToBounds()
    }
}
