/*
 * Suspending callback that resizes the editor state from its top edge handle.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class EditorStateTopLambda(
    private val editorState: EditorState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        editorState.resizeFromHandle(EdgePosition.Top)
    }
}
