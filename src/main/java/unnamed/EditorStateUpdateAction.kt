/*
 * Snaps the editor state to its bounds; the coroutine scope goes unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class EditorStateUpdateAction(
    private val editorState: EditorState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        editorState.snapToBounds()
    }
}
