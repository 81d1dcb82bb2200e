/*
 * Moves focus from the field at index to the next key in list: scrolls the lazy list to that item,
 * requests focus when the key has a requester, then places the caret at the end of that key's
 * text. Past the last index it does nothing.
 */
package unnamed

class FocusTextUpdater(
    private val index: Int,
    private val list: List<String>,
    private val listState: LazyListState,
    private val focusRequester: Map<String, FocusRequester>,
    private val textStates: Map<String, MutableState>
) : suspend (TaskScope) -> Unit {

    // Scrolls to the next field, focuses it and puts the cursor at the end of its text; failures are swallowed.
    override suspend fun invoke(scope: TaskScope) {
        runCatching {
            val i = index + 1
            if (i > ListFactory.lastIndex(list)) {
                return@runCatching
            }
            val key = list.get(i)
            listState.scrollToItem(i, 0)

            val requester = focusRequester.get(key)
            if (requester != null) {
                FocusRequester.requestFocus(requester)
            }

            // A missing text state throws here and runCatching absorbs it, after scrolling and
            // focus have already happened.
            val mutableState = textStates.get(key)!!
            val textFieldValue = mutableState.value as TextFieldValue
            val length = (mutableState.value as TextFieldValue).annotatedString.text.length
            // For a 5-character text the selection becomes 5..5.
            mutableState.value = textFieldValue.copy(selection = RangeUtil.range(length, length))
        }
    }
}
