/*
 * Moves the editor's right edge handle by the drag amount, passing the offset in its packed form.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragSuspendLambda(
    private val editorState: EditorState,
    private val dragAmount: Offset
) {
    suspend fun invoke(scope: CoroutineScope) {
        val packedOffset = dragAmount.packedValue
        editorState.dragHandle(EdgePosition.Right, packedOffset)
    }
}
