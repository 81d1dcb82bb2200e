/*
 * Composable lambda object that captures every argument of a material Tab. When invoked inside a
 * composition, it emits that Tab with those arguments in the same order.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class SelectableItemContent(
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: @Composable () -> Unit,
    private val icon: @Composable () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val selectedContentColor: Color,
    private val unselectedContentColor: Color
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so the constructor order must match Tab's parameter
        // order. Swapping the two booleans or the two colors would still compile but would change
        // behaviour.
        Tab(selected, onClick, modifier, enabled, text, icon, interactionSource, selectedContentColor, unselectedContentColor)
    }
}
