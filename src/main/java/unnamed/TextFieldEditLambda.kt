/*
 * Inserts an AnnotatedText into a conversation input field, refusing with false when the field is
 * read-only or disabled. With an input session it commits through SelectionUpdater; otherwise it
 * rebuilds the value itself.
 */
package unnamed

internal class TextFieldEditLambda(private val conversationController: ConversationController, private val layoutScope: LayoutScope) : Function1<AnnotatedText, Boolean> {
    override fun invoke(p1: AnnotatedText): Boolean {
        val conversationInputState = conversationController
        if (conversationInputState.readOnly || !conversationInputState.enabled) return false;
        val inputSession = conversationInputState.state.inputSession
        if (inputSession != null) {
            SelectionUpdater.onEditCommand(listOf<TextEditCommand>(NoOpEditCommand(), CommitTextCommand(p1, 1)), conversationInputState.state.processor, conversationInputState.state.onValueChange, inputSession)
        } else {
            // Selection packs its start in the high 32 bits and its end in the low 32. For
            // example, selection 1..3 on "abcd" with "X" inserted gives "aXd".
            val newText = StringUtils3.replaceRange(conversationInputState.value.annotatedString.text, (conversationInputState.value.selection shr 32).toInt(), (conversationInputState.value.selection and 0xffffffffL).toInt(), p1).toString()
            // The cursor collapses right after the inserted text; in the example above it lands at
            // 1 + 1 = 2.
            val rangeStart = p1.text.length + ((conversationInputState.value.selection shr 32).toInt())
            conversationInputState.state.onValueChange.invoke(TextFieldValue(newText, RangeUtil.textRange(rangeStart, rangeStart), 4))
        }
        return true
    }
}
