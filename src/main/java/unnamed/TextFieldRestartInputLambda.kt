/*
 * Effect body that restarts text input only while the field state has focus, passing the value,
 * IME options and the state's callbacks. It stores what restartInput returns in the state's focus
 * field.
 */
package unnamed

internal class TextFieldRestartInputLambda(
    private val state: TextFieldState,
    private val textInputService: ReferenceHolder,
    private val value: TextFieldValue,
    private val imeOptions: ImeOptions
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (state.hasFocus()) {
            val st = state
            st.focus = TextInputRestarter.restartInput(
                textInputService,
                value,
                st.focusRequester,
                imeOptions,
                st.onValueChange,
                st.onImeActionPerformed
            )
        }
        return DisposableEffectResultImpl(1)
    }
}
