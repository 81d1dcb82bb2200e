package unnamed

/**
 * Hands the selected text to [suspendAction], then removes it and collapses the selection at its lower bound.
 */
internal suspend fun SelectionManager.SelectionUpdateCoroutine() {
    // A collapsed selection has nothing to hand over or delete, so nothing runs.
    if (currentValue().selection.collapsed) return

    suspendAction?.execute(createTimeoutRequest(getSelectedText(currentValue())))
    // Delete the selected text
    val beforeSelection = getTextBeforeCursor(currentValue(), currentValue().annotatedString.text.length)
    val afterSelection = getTextAfterCursor(currentValue(), currentValue().annotatedString.text.length)
    val newAnnotatedString = AnnotatedTextBuilder(beforeSelection).apply {
        append(afterSelection)
    }.toAnnotatedText()
    val selectionStart = currentValue().selection.min
    // The new value collapses the selection at the old selection's lower bound, so the caret stays where
    // the removed text began.
    val newTextFieldValue = createFieldValue(
        annotatedString = newAnnotatedString,
        selection = TextRange(
            selectionStart,
            selectionStart
        )
    )
    onValueChange.invoke(newTextFieldValue)

    setSelectionState(SelectionState.None)
    updateState.isDirty = true
}
