/*
 * Each invocation suspends while it refreshes the wrapped editor state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class EditorStateCollector(private val editorState: EditorState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        editorState.refresh()
    }
}
