package unnamed

class SetComposingTextCommand(
    text: String,
    /**
     * Caret position of TextField after composing text. For more details, see [applyTo] documentation.
     */
    val newCursorPosition: Int
) : EditCommand {
    /**
     * AnnotatedString to be composed into the TextField.
     */
    val annotatedString: AnnotatedText = AnnotatedText(text)

    /**
     * Text to be composed into the TextField.
     */
    val text: String
        get() = annotatedString.text

    /**
     * Executes this command on the given [EditingBuffer].
     *
     * If there is already a composition, the text passed with this command replaces the text in
     * the current composition range. Otherwise, it replaces the current selection. A non-empty
     * text becomes the new composition.
     *
     * The cursor is then placed relative to the collapsed selection: a positive
     * [newCursorPosition] counts from one position before it, any other value counts from the
     * composed text's length before it. The result is kept within the buffer.
     *
     * @param buffer The buffer to apply this command on.
     */
    override fun applyTo(buffer: EditingBuffer) {
        val compositionStart = buffer.compositionStart
        // A compositionStart of -1 means there is no composition, so the selection is replaced
        // instead.
        if (compositionStart != -1) {
            buffer.replace(
                compositionStart, buffer.compositionEnd,
                text
            )
            // Empty text sets no new composition here.
            if (text.isNotEmpty()) {
                buffer.setComposition(compositionStart, compositionStart + text.length)
            }
        } else {
            val selectionStart = buffer.selectionStart
            buffer.replace(
                selectionStart, buffer.selectionEnd,
                text
            )
            if (text.isNotEmpty()) {
                buffer.setComposition(selectionStart, selectionStart + text.length)
            }
        }
        // A selection that is not collapsed yields -1, which the clamp below moves to 0. Example
        // with anchor 5 and text "abc": a position of 1 gives 5, 2 gives 6, 0 gives 2, and -1
        // gives 1.
        val cursorAnchor =
            if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1
        val newCursorIndex = if (newCursorPosition > 0) {
            cursorAnchor + newCursorPosition - 1
        } else {
            cursorAnchor + newCursorPosition - text.length
        }

        // Clamped to 0..length, so an out-of-range result lands at a buffer edge.
        val coercedIndex = newCursorIndex.coerceIn(0, buffer.length)
        buffer.setSelection(coercedIndex, coercedIndex)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false

        // annotatedString is built from text, so comparing text covers it.
        if (text != other.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
