/*
 * Suspending action that resizes the editor state from its left edge handle.
 */
package unnamed

class EditorLeftStateUpdater(private val editorState: EditorState) {
    suspend operator fun invoke(scope: qv3) {
        editorState.resizeFromHandle(EdgePosition.Left)
    }
}
