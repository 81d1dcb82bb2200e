/*
 * Snaps at once when leaving Off, snaps after a delay of 100 when entering Off, and otherwise
 * tweens over 100.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun AnimationSpecFactory(segment: TransitionSegment) = when {
    segment.startState() == ToggleState.Off -> SnapSpec(delay = 0)

    segment.endState() == ToggleState.Off -> SnapSpec(delay = 100)

    else -> ComposeUtils2.createTween(duration = 100)
}
