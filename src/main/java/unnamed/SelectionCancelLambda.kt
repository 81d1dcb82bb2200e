package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Copies the selected text to the clipboard. When [cancelSelection] is set, the selection
 * is then collapsed after the copied text and the selection state is reset to [SelectionState.None].
 * Nothing happens while the selection is collapsed.
 */
internal fun SelectionManager.copySelection(cancelSelection: Boolean): suspend CoroutineScope.() -> Unit = {
    if (!value.selection.collapsed) {
        // With no clipboard available nothing is copied, but a requested cancel still collapses
        // the selection.
        clipboard?.setClipEntry(value.getSelectedText().toClipEntry())
        if (cancelSelection) {
            val end = value.selection.max
            // Start and end both at the old larger bound put the caret just after the copied text.
            val newValue = SelectionManager.createFieldValue(value.text, selectionRange(end, end))
            onValueChange(newValue)
            changeSelectionMode(SelectionState.None)
        }
    }
}
