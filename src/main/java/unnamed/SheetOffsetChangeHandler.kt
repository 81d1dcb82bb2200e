/*
 * Settles a modal sheet's anchored state from a float f. It computes a target from the current
 * value, f and the state's flow value, then moves to that target when canSkip allows it and to the
 * flow value otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetOffsetChangeHandler(
    private val scope: CoroutineScope,
    private val sheetState: ModalSheetState,
    private val onDismissRequest: () -> Unit
) : (Float) -> Unit {
    override fun invoke(f: Float) {
        scope.launch {
            val anchoredState = sheetState.anchoredState
            val flow = anchoredState.flow.value
            val target = anchoredState.computeTarget(anchoredState.currentValue(), f, flow)

            if (anchoredState.canSkip.invoke(target)) {
                androidx.compose.material3.internal.b.b(anchoredState, target, f)
            } else {
                androidx.compose.material3.internal.b.b(anchoredState, flow, f)
            }
        }.invokeOnCompletion {
            // This completion handler also runs on cancellation, so a hidden sheet triggers
            // dismissal either way.
            if (!sheetState.isVisible()) {
                onDismissRequest()
            }
        }
    }
}
