/*
 * Maps an IME action from the keyboard to the matching user callback on the text field's keyboard
 * action runner. When no callback is set, it falls back to moving focus or hiding the keyboard.
 */
package unnamed

class ImeActionHandler(private val textFieldState: TextFieldState) : (ImeAction) -> Unit {
    override fun invoke(imeAction: ImeAction) = performAction(imeAction)

    fun performAction(imeAction: ImeAction) {
        val runner: KeyboardActionRunner = textFieldState.keyboardActionRunner
        val action: (KeyboardActionScope.() -> Unit)? = when (imeAction) {
            ImeAction.Done -> runner.keyboardActions.onDone
            ImeAction.Go -> runner.keyboardActions.onGo
            ImeAction.Next -> runner.keyboardActions.onNext
            ImeAction.Previous -> runner.keyboardActions.onPrevious
            ImeAction.Search -> runner.keyboardActions.onSearch
            ImeAction.Send -> runner.keyboardActions.onSend
            // Default and None never run anything; any other unlisted value throws.
            ImeAction.Default, ImeAction.None -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }
        if (action != null) {
            // A user callback replaces the default behaviour entirely; Go, Search and Send have no
            // fallback.
            action.invoke(runner)
        } else if (imeAction == ImeAction.Next) {
            runner.focusManager.moveFocus(FocusDirection.Next)
        } else if (imeAction == ImeAction.Previous) {
            runner.focusManager.moveFocus(FocusDirection.Previous)
        } else if (imeAction == ImeAction.Done) {
            val controller = runner.keyboardController
            controller?.hide()
        }
    }
}
