/*
 * Stores the cursor source's current position only while the label is hidden.
 */
package unnamed

private suspend fun CoroutineScope.syncCursorPosition(
    isLabelVisible: MutableState<Boolean>,
    lastCurPos: MutableState<Float>,
    curPos: CursorSource
) {
    if (!isLabelVisible.value) {
        lastCurPos.value = curPos.invoke()
    }
}
