package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// A helper class that holds references to the components that build up the context menu.
private class ContextMenuPopupContent(
    private val popupPositionProvider: PositionProvider,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val colors: MenuColors,
    private val contextMenuBuilderBlock: (MenuBuilderScope) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Forwards the stored arguments unchanged, in order, so each invocation composes the popup
        // with the values captured at construction.
        ContextMenuPopup(
            popupPositionProvider,
            onDismiss,
            modifier,
            colors,
            contextMenuBuilderBlock,
        )
    }
}
