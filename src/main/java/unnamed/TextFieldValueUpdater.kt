package unnamed

/** Stores each new text field value and reports [onValueChange] when its text changes. */
class TextFieldValueUpdater(
    private val onValueChange: (String) -> Unit,
    private val textFieldValueState: ika<laf>,
    private val lastTextValue: ika<String>,
) : (laf) -> Unit {
    override fun invoke(newTextFieldValueState: laf) {
        textFieldValueState.value = newTextFieldValueState
        val newText = newTextFieldValueState.a.b
        // Compare before overwriting lastTextValue, so a changed text is still seen. When the text
        // is unchanged, the value is stored but onValueChange is not called.
        val textChanged = lastTextValue.value != newText
        lastTextValue.value = newText
        if (textChanged) {
            onValueChange(newText)
        }
    }
}
