package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Reports press state to onClick: true once at the first down, then false exactly once, when a
 * change is consumed or every pointer has lifted.
 */
internal suspend fun AwaitPointerEventScope.clickCheck(onClick: (Boolean) -> Unit) {
    // Wait for the first down event, consumed or not
    awaitFirstDown(requireUnconsumed = false)
    var down = true
    onClick(down)
    while (true) {
        val event = awaitPointerEvent()
        with(event) {
            // Done as soon as any change has been consumed
            if (changes.any { it.isConsumed }) {
                down = false
                onClick(down)
                return
            }

            // Keep waiting while any pointer is still pressed; once all are
            // released without consumption, the click is over.
            if (changes.none { it.pressed }) {
                down = false
                onClick(down)
                return
            }
        }
    }
}
