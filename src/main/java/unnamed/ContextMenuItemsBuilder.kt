/*
 * Builds a text context menu from a bit set of available actions: each set bit adds one item whose
 * click runs the matching selection-manager operation and then hides the menu. Items are always
 * added as Cut, Copy, Paste, Select All, then Autofill, whatever the bit values.
 */
package unnamed

import android.os.Build

private class ContextMenuItemsBuilder(
    private val itemsAvailability: State<ItemsAvailability>,
    private val contextMenuState: ContextMenuState,
    private val thisContextMenuBuilder: SelectionManager,
) : (ContextMenuScope) -> Unit {

    override fun invoke(scope: ContextMenuScope) {
        // Bit flags: 1 = copy, 2 = paste, 4 = cut, 8 = select all
        val flags = itemsAvailability.value.flags
        // Bits are tested in display order rather than bit order, so flags 5 (copy 1 plus cut 4)
        // lists Cut before Copy.
        if ((flags and 4) == 4) {
            scope.item(LabelTextComposable(TextContextMenuItem.Cut)) {
                thisContextMenuBuilder.cut()
                contextMenuState.hideContextMenu()
            }
        }
        if ((flags and 1) == 1) {
            scope.item(LabelTextComposable(TextContextMenuItem.Copy)) {
                thisContextMenuBuilder.copy(false)
                contextMenuState.hideContextMenu()
            }
        }
        if ((flags and 2) == 2) {
            scope.item(LabelTextComposable(TextContextMenuItem.Paste)) {
                thisContextMenuBuilder.paste()
                contextMenuState.hideContextMenu()
            }
        }
        if ((flags and 8) == 8) {
            scope.item(LabelTextComposable(TextContextMenuItem.SelectAll)) {
                thisContextMenuBuilder.selectAll()
                contextMenuState.hideContextMenu()
            }
        }
        // Autofill needs API 26 or higher, support from the selection manager and a collapsed
        // selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && thisContextMenuBuilder.isAutofillSupported() && thisContextMenuBuilder.value.selection.isCollapsed()) {
            scope.item(LabelTextComposable(TextContextMenuItem.Autofill)) {
                // onAutofill is nullable; when it is unset, the item still closes the menu.
                thisContextMenuBuilder.onAutofill?.invoke()
                contextMenuState.hideContextMenu()
            }
        }
    }
}
