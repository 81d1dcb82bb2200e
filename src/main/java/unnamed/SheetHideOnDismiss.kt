/*
 * Launches hideSheet in scope only when sheetState.c.d accepts SheetValue.Hidden. Once that job
 * completes, SheetDismissCallback decides whether to call onDismissRequest; otherwise nothing
 * happens.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetHideOnDismiss(sheetState: SheetState, scope: CoroutineScope, onDismissRequest: () -> Unit) : () -> Unit {
    private val onDismissRequest = onDismissRequest
    private val scope = scope
    private val sheetState = sheetState

    override fun invoke() {
        val shouldClose = sheetState.c.d.invoke(SheetValue.Hidden) as Boolean
        if (shouldClose) {
            scope.launch { hideSheet(sheetState) }.invokeOnCompletion(SheetDismissCallback(sheetState, onDismissRequest))
        }
    }
}
