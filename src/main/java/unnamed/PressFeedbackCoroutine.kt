package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Emits the press interactions of a pointer press: cancels a pending press and emits a new one,
 * then waits for the pointer to go up and emits a release, or a cancel if the press did not end
 * with a release.
 */
internal suspend fun pressFeedbackCoroutine(
    scope: CoroutineScope,
    pressedInteraction: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource?,
    pressScope: PressGestureScope,
    offset: Offset
) {
    // Launched, not awaited, so waiting for release starts without waiting for the press to be
    // emitted. Both launches use the same scope.
    scope.launch {
        val value = pressedInteraction.value
        // A press still open from an earlier gesture is cancelled first, so the source never holds
        // two open presses.
        if (value != null) {
            val cancelInteraction = PressInteraction.Cancel(value)
            interactionSource?.emit(cancelInteraction)
            pressedInteraction.value = null
        }
        val pressInteraction = PressInteraction.Press(offset)
        interactionSource?.emit(pressInteraction)
        pressedInteraction.value = pressInteraction
    }
    // Suspends until the pointer goes up (true) or the gesture is cancelled (false).
    val released = pressScope.tryAwaitRelease()
    scope.launch {
        val value = pressedInteraction.value
        // Null means the press was already closed, so nothing is emitted.
        if (value != null) {
            val interaction: Interaction = if (released) {
                PressInteraction.Release(value)
            } else {
                PressInteraction.Cancel(value)
            }
            interactionSource?.emit(interaction)
            pressedInteraction.value = null
        }
    }
}
