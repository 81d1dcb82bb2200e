/*
 * Returns the start offset of zero-size content within the remaining space, as given by
 * Alignment.start for the given layout direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

internal object StartStepFunction : (Int, LayoutDirection) -> Int {
    override fun invoke(remaining: Int, direction: LayoutDirection): Int =
        Alignment.start.align(size = 0, space = remaining, layoutDirection = direction)
}
