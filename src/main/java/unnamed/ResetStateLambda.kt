/*
 * Value-change callback for a text field. When the text differs, it first resets the selection and
 * one pending flag. It then zeroes both ranges, forwards the value and notifies the tracker's
 * handler.
 */
package unnamed

class ResetStateLambda(private val textFieldState: TextFieldState) : (TextFieldValue) -> Unit {
    override operator fun invoke(value: TextFieldValue) {

        if (value.annotatedString.text != textFieldState.annotatedText?.text) {
            textFieldState.selectionState.value = SelectionState2.None

            // Only one flag is cleared per change: the selection flag if it is set, otherwise the
            // focus flag.
            if (textFieldState.pendingSelectionFlag.value as Boolean) {
                textFieldState.pendingSelectionFlag.value = false
            } else {
                textFieldState.pendingFocusFlag.value = false
            }
        }

        textFieldState.applyPrimaryRange(TextRange.Zero)
        textFieldState.applySecondaryRange(TextRange.Zero)
        textFieldState.onValueChange.invoke(value)

        val tracker = textFieldState.stateTracker
        val handler = tracker.handler
        if (handler != null) {
            handler.onChanged(tracker, null)
        }
    }
}
