/*
 * Wraps a DrawerScrim call in a composable lambda, forwarding open, onClose, fraction and color
 * unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal fun OpenStateLambda(
    open: Boolean,
    onClose: () -> Unit,
    fraction: () -> Float,
    color: Color2,
): @Composable () -> Unit {
    return { DrawerScrim(open, onClose, fraction, color) }
}
