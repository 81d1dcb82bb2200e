/*
 * Forwards both composable slots, text then action, to TextWithAction unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ActionTextComposable(
    text : @Composable () -> Unit,
    action : @Composable (()->Unit)
) {
    TextWithAction(text, action)
}
