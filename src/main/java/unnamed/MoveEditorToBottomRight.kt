/*
 * Resizes the held editor state from its bottom-right handle inside a coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class MoveEditorToBottomRight(
    val editorState: EditorState,
) {
    suspend fun CoroutineScope.moveToBottomRight() {
        editorState.resizeFromHandle(ResizeHandle.BottomRight)
    }

}
