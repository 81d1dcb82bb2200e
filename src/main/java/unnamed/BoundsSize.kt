/*
 * Supplies an IntOffset on demand; each invocation reads the current position from the wrapped
 * bounds.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset

internal class BoundsSize(private val bounds: LayoutBounds) : () -> IntOffset {
    override fun invoke(): IntOffset {
        return offset()
    }

    private fun offset(): IntOffset {
        return this.bounds.position()
    }
}
