/*
 * Suspending action that resizes the editor state from its bottom handle.
 */
package unnamed

class EditorStateBottomLambda(
    private val editorState: EditorState,
) {
    suspend fun invoke() {
        editorState.resizeFromHandle(Alignment3.Bottom)
    }
}
