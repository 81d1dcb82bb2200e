/*
 * Returns IntOffset.Zero every time it is invoked.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset

object ZeroSpacingFactory : () -> IntOffset {
    override fun invoke(): IntOffset {
        return IntOffset.Zero
    }
}
