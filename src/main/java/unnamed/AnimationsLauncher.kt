/*
 * Animates the editor's pinch scale back to 1 and its drag offset back to zero, with both running
 * side by side in the given scope.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class AnimationsLauncher(private val editorState: EditorState) {

    suspend fun run(scope: CoroutineScope) {
        val animations = listOf(
            scope.async { editorState.pinchScale.animateTo(1.0F) },
            scope.async { editorState.dragOffsetAnim.animateTo(Offset.Zero) }
        )

        // Returns only after both animations have completed.
        animations.awaitAll()
    }
}
