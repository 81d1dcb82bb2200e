/*
 * Runs three editor animations at once in the given scope: snapping position, moving the crop
 * offset to zero and resizing the bounds, then waits for all three.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Coroutine to run tasks in parallel
class ParallelTasksCoroutine(private val editorState: EditorState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val tasks = listOf(
            scope.async {
                RefreshTaskCoroutine(editorState).invoke()
            },
            scope.async {
                ZeroDurationTaskCoroutine(editorState).invoke()
            },
            scope.async {
                DelayTaskCoroutine(editorState).invoke()
            }
        )
        // awaitAll returns once every task finishes and fails as soon as any one of them fails.
        tasks.awaitAll()
    }
}
