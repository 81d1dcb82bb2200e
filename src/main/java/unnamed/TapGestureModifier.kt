/*
 * Builds a pointer-input modifier that reports taps through onTap and tracks pressed interactions
 * on interactionSource.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun TapGestureModifier(
    onTap: (Offset) -> Unit,
    interactionSource: PlaybackMarker
): Modifier2 {
    val composer = currentComposer
    val scope = remember { EffectHelpers.rememberEffectScope(EmptyCoroutineContext, composer) }
    val pressedInteraction = remember { AppUtils2.createStateHolder(null) }
    // The handler reads onTap through this state object rather than capturing the lambda directly.
    val onTapState = AppUtils2.rememberSetValueState(onTap)

    // Keyed on interactionSource; the CleanupTask it builds gets the pressed holder and the
    // source.
    EffectHelpers.launchedEffect1(interactionSource) {
        CleanupTask(13, pressedInteraction, interactionSource)
    }

    val pointerHandler = remember(scope, interactionSource, onTapState) {
        PressPointerHandler(scope, pressedInteraction, interactionSource, onTapState)
    }

    return PointerInputModifiers.suspendPointerInput(Modifier2, interactionSource, pointerHandler)
}
