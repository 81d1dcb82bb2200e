/*
 * Resizes the editor state from its bottom-left corner handle.
 */
package unnamed

class EditorBottomLeftAnchor(private val editorState: EditorState) {
    suspend operator fun invoke() {
        editorState.resizeFromHandle(EdgePosition.BottomLeft)
    }
}
