/*
 * Composable lambda object that holds a tooltip's position provider, tooltip content, state,
 * modifier, focus and input flags, and anchor content. When invoked, it emits TooltipHost with
 * them.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider

class TooltipContent2(
    private val positionProvider: PopupPositionProvider,
    private val tooltip: @Composable () -> Unit,
    private val state: StateHolder4,
    private val modifier: Modifier,
    private val focusable: Boolean,
    private val enableUserInput: Boolean,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional; focusable and enableUserInput are both booleans, so their
        // order must match TooltipHost's.
        TooltipHost(positionProvider, tooltip, state, modifier, focusable, enableUserInput, content)
    }
}
