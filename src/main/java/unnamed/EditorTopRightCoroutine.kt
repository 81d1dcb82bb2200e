/*
 * Suspends while resizing the editor from its top-right handle.
 */
package unnamed

internal suspend fun editorTopRightCoroutine(editorState: EditorState) {
    editorState.resizeFromHandle(Alignment3.TopRight)
}
