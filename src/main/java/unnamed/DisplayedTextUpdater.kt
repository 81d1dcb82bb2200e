/*
 * Writes either the alternate or the default text of a DisplayTextState into a shared
 * MutableState, chosen by useAlternate.
 */
package unnamed

private class DisplayedTextUpdater(
    private val displayedText: MutableState<String>
) : (DisplayTextState) -> Unit {
    override fun invoke(state: DisplayTextState) {
        displayedText.value = if (state.useAlternate) state.alternateText else state.defaultText
    }
}
