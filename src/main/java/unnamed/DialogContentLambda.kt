/*
 * Pushes the stored dismiss callback, properties and layout direction into the dialog each time it
 * is invoked.
 */
package unnamed

class DialogContentLambda(
    private val dialog: ComposeDialog,
    private val onDismissRequest: () -> Unit,
    private val properties: ColumnOptions,
    private val layoutDirection: LayoutDirection
) : Function0<Unit> {
    override fun invoke() {
        dialog.updateProperties(onDismissRequest, properties, layoutDirection)
    }
}
