/*
 * Composable lambda that draws ThemeUtils.border using the captured color, the thickness as width,
 * and the given modifier on each invocation.
 */
package unnamed

import androidx.compose.runtime.Composable

private class ThicknessBorderComposable(
    private val modifier: hda,
    private val thickness: Float,
    private val color: Long
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ThemeUtils.border(
            color = color,
            width = thickness,
            modifier = modifier
        )
    }
}
