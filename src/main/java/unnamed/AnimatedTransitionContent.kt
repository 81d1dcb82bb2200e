/*
 * Builds the composable content for an animated container that switches between two bars on a
 * boolean target state. When the target is true it shows a confirm bar wired to the primary and
 * secondary actions, plus an overlay that animates in and out as the overlay state appears and
 * disappears. Otherwise it shows a top bar driven by the loading, error, content and finished
 * flags and the callbacks given to the constructor. Every input is a constructor val, so new
 * values need a new instance.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

class AnimatedTransitionContent(
    private val primaryAction: () -> Unit, // Confirm action
    private val secondaryAction: () -> Unit, // Cancel action
    private val overlay: OverlayState?,
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val hasContent: Boolean,
    private val isFinished: Boolean,
    private val isEnabled: Boolean,
    private val header: () -> Unit,
    private val footer: () -> Unit, private val onRetry: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onPageChanged: (Int) -> Unit
) {

    // Content of the animated container, chosen by the target state
    val content: @Composable AnimatedScope.(Boolean) -> Unit = { targetState ->
        if (targetState) {
                        EditorConfirmBar(
                            null,
                            onConfirm = primaryAction,
                            onDismiss = secondaryAction
                        )
                        // The overlay is shown only while overlay is non-null; when it turns null
                        // the exit transition plays instead of an abrupt removal.
                        AnimatedVisibility(
                            visible = overlay != null,
                            enter = androidx.compose.animation.c.f(null, 3)
                                .a(androidx.compose.animation.c.i(null, 0.0F, 7)),
                            exit = androidx.compose.animation.c.g(null, 3)
                                .a(androidx.compose.animation.c.j(null, 7))
                        ) {
                            OverlayContent(overlay, onPageChanged)
                        }
                    } else {
            // Content counts only while not finished, so hasContent true with isFinished true
            // gives false; this local shadows the property of the same name.
            val hasContent = hasContent&&!isFinished
                        // onFinish is passed as null, so this bar gets no finish callback from
                        // here.
                        EditorTopBar(
                            isLoading = isLoading,
                            isError = isError,
                            hasContent = hasContent,
                            enabled = isEnabled,
                            isFinished = isFinished,
                            onFinish = null,
                            header = header,
                            footer = footer,
                            onRetry = onRetry,
                            onCancel = onCancel,
                            onDismiss = onDismiss
                        )
                    }
    }
}
