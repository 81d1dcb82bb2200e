/*
 * Wraps sheetState.hide() so SheetHideOnDismiss can run it inside launch.
 */
package unnamed

suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
