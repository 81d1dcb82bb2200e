/*
 * Runs the given composable block in place when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

object ComposableInvoker {
    @Composable
    operator fun invoke(block: @Composable () -> Unit) {
        block()
    }
}
