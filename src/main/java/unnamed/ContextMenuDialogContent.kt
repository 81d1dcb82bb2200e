/*
 * Stores a state, a dismiss callback, a builder block typed on hc3, a modifier, an enabled flag,
 * an open-gesture callback and composable content. Content passes them to qv6.c each time it is
 * composed.
 */
package unnamed

import androidx.compose.runtime.Composable

class ContextMenuDialogContent(
    private val state: mc3,
    private val onDismiss: () -> Unit,
    private val contextMenuBuilderBlock: hc3.() -> Unit,
    private val modifier: hda,
    private val enabled: Boolean,
    private val onOpenGesture: () -> Unit,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun Content() {
        // Every argument is passed by name from the field of the same name, so reordering the
        // constructor parameters leaves this call unchanged.
        qv6.c(
            state = this.state,
            onDismiss = this.onDismiss,
            contextMenuBuilderBlock = this.contextMenuBuilderBlock,
            modifier = this.modifier,
            enabled = this.enabled,
            onOpenGesture = this.onOpenGesture,
            content = this.content,
        )
    }
}
