/*
 * Captures a divider's modifier, thickness and color and, when invoked as a composable, passes
 * them to Divider.
 */
package unnamed

import androidx.compose.runtime.Composable

class DividerLambda(
    private val modifier: Modifier2,
    private val thickness: Float,
    private val color: Long,
    private val changed: Int,
    private val defaultMask: Int,
) {
    @Composable
    operator fun invoke() {
        Divider(
            thickness, color, modifier
        )
    }

}
