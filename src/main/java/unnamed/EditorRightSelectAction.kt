/*
 * Starts a resize of the editor state from its right edge handle.
 */
package unnamed

class EditorRightSelectAction(private val editorState: EditorState) {
    suspend fun invoke() {
        this.editorState.resizeFromHandle(edgePosition = EdgePosition.Right)
    }
}
