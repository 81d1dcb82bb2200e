/*
 * Handles a dismiss request for a modal sheet. An expanded sheet with a partially expanded anchor
 * animates back progress to 0 and partially expands; any other sheet is hidden.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ModalSheetDismissAction(
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val predictiveBackProgress: Animatable2,
    private val onDismissRequest: () -> kotlin.Unit,
) : () -> kotlin.Unit {
    override fun invoke() {
        if (sheetState.anchoredDraggableState.currentValue == SheetValue.Expanded &&
            SheetValue.PartiallyExpanded in
            (sheetState.anchoredDraggableState.anchorSource() as MapDraggableAnchors).anchors
        ) {
            scope.launch { predictiveBackProgress.animateTo(0f) }
            scope.launch { sheetState.partialExpand() }
        } else {
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                // Completion also fires on cancellation, so onDismissRequest runs only if the
                // sheet is no longer visible.
                if (!sheetState.isVisible) onDismissRequest()
            }
        }
    }
}
