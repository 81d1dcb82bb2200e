/*
 * Invoking this class during composition passes its stored click handler, modifier, enabled flag,
 * interaction tracker and content to ClickableIcon unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

class ButtonComposable4(private val onClick: () -> Unit, private val modifier: UiModifier, private val enabled: Boolean, private val interactionSource: InteractionTracker, private val content: @Composable () -> Unit) {
    @Composable operator fun invoke() {
        ClickableIcon(onClick, modifier, enabled, interactionSource, content)
    }
}
