/*
 * Animates one snackbar entry in or out: the entry equal to current fades in and grows from 0.8
 * scale, while any other entry runs the reverse toward invisible. The alpha animation gets a
 * callback that drops the entry from state unless it is still the state's current key. Semantics
 * set a pane title, mark the current entry as a polite live region, and add an action that resumes
 * the entry's continuation with Dismissed.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import kotlin.coroutines.resume

@Composable
private fun PaneTransitionContent(
    key: ListItem,
    current: ListItem,
    keys: List<ListItem>,
    state: SnackbarState,
    a11yPaneTitle: String,
    content: @Composable () -> Unit,
) {
    // Entering entries take 150 ms and leaving ones take 75 ms.
    val durationMillis = if (key == current) 150 else 75
    // The entering entry waits 75 ms unless the filtered list has exactly one entry, in which case
    // it starts at once.
    val delayMillis = if (key == current && ListUtils.filtered(keys).size != 1) 75 else 0

    val alphaAnimation = TransitionSpec(
        durationMillis = durationMillis,
        delayMillis = delayMillis,
        easing = AnimationEasings.fadeEasing
    )
    val onDismiss = remember(key, state) {
        {
            // Checked when the callback runs rather than when it is created, so an entry that
            // became current again is kept.
            if (key != state.currentKey) {
                state.items.removeAll { it.key == key }
                state.tracker?.let { tracker -> tracker.listener?.onRemoved(tracker, null) }
            }
        }
    }
    val isCurrent = key == current
    // Starts at the beginning of the transition: 0 for an entering entry and 1 for a leaving one,
    // and remember keeps it across recompositions.
    val alphaState = remember { Animatable(if (isCurrent) 0f else 1f) }
    // Keyed on isCurrent, so the animation restarts whenever the entry switches between entering
    // and leaving.
    LaunchedEffect(isCurrent) { AlphaVisibilityAnimation(alphaState, isCurrent, alphaAnimation, onDismiss) }

    val scaleAnimation = TransitionSpec(
        durationMillis = durationMillis,
        delayMillis = delayMillis,
        easing = AnimationEasings.fastOutSlowInEasing
    )
    val scaleState = remember { Animatable(if (isCurrent) 0.8f else 1f) }
    LaunchedEffect(isCurrent) { ScaleVisibilityAnimation(scaleState, isCurrent, scaleAnimation) }

    Box(
        modifier = Modifier
            .graphicsLayer(scaleX = scaleState.value, scaleY = scaleState.value, alpha = alphaState.value)
            .semantics {
                if (key == current) liveRegion = LiveRegionMode.Polite
                paneTitle = a11yPaneTitle

                this[PaneTitleKey] = AccessibilityAction(null) {
                    // This needs the key to be a SnackbarDataImpl, and only an active continuation
                    // is resumed, so it is never resumed twice.
                    val continuation = (key as SnackbarDataImpl).continuation
                    if (continuation.isActive) {
                        continuation.resume(SnackbarResult.Dismissed)
                    }
                    // Always reports the action as handled.
                    true
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
