/*
 * Sets a sheet's header to closeSheet and makes its dismiss requests call onDismiss, then report
 * true.
 */
package unnamed

class BottomSheetConfigurator(
    private val closeSheet: String,
    private val onDismiss: () -> Unit,
) {

    operator fun invoke(sheet: SheetValue) {
        sheet.headerName = closeSheet
        sheet.onDismissRequest = {
            onDismiss()
            true
        }
    }
}
