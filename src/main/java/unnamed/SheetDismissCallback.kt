/*
 * Runs when the hide job ends, cancelled or not, and calls onDismissRequest only if the sheet is
 * no longer visible.
 */
package unnamed

class SheetDismissCallback(sheetState: SheetState, onDismissRequest: () -> Unit) : (Throwable?) -> Unit {
    private val onDismissRequest = onDismissRequest
    private val sheetState = sheetState

    override fun invoke(it: Throwable?) {
        if (!sheetState.isVisible) {
            onDismissRequest()
        }
    }
}
