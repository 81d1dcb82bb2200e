/*
 * A function object that fills a TextInputRequest. It copies the captured value, IME options and
 * both callbacks into the request. It then takes text field state, selection manager and view
 * configuration from the adapter's current input node.
 */
package unnamed

class ImeConfigureLambda(
    val value: TextFieldValue,
    val textInputAdapter: TextInputAdapter,
    val imeOptions: ImeOptions,
    val onEditCommand: (List<EditCommand>) -> Unit,
    val onImeActionPerformed: (ImeAction) -> Unit,
) : (TextInputRequest) -> Unit {
    override fun invoke(request: TextInputRequest) {
        val node = textInputAdapter.textInputNode
        request.textFieldValue = value
        request.imeOptions = imeOptions
        request.onEditCommand = onEditCommand
        request.onImeActionPerformed = onImeActionPerformed
        // If the adapter has no node, these three fields are set to null.
        request.textFieldState = (node as TextInputNodeImpl?)?.textFieldState
        request.selectionManager = (node as TextInputNodeImpl?)?.selectionManager
        request.viewConfig = (node as TextInputNodeImpl?)?.let {
            DimensionUtils.currentValueOf(it, CompositionLocals.localViewConfig)
        }
    }
}
