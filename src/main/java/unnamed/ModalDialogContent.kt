/*
 * Shows content inside ComposeViewHost, passing the dismiss callback, dialog properties and
 * predictive back progress through unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun ModalDialogContent(
    onDismissRequest: () -> Unit,
    properties: DialogProperties,
    predictiveBackProgress: Animatable,
    content: @Composable () -> Unit,
) {
    ComposeViewHost(onDismissRequest, properties, predictiveBackProgress) {
        content()
    }
}
