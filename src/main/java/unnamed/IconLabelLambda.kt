/*
 * Composable function object that, when invoked, lays out its stored icon and label slots through
 * ComposeLayouts.IconWithLabel.
 */
package unnamed

import androidx.compose.runtime.Composable

class IconLabelLambda(
    private val icon: @Composable () -> Unit,
    private val label: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeLayouts.IconWithLabel(
            icon = icon,
            label = label
        )
    }
}
