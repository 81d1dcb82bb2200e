/*
 * Launches a non-initial flip animation on the given scope when the previous flip differs from the
 * current one, and returns without waiting for it.
 */
package velrenex.media.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ImageTransformState
import unnamed.runFlipAnimation

fun launchFlipIfChanged(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousFlip: Float,
    currentState: ImageTransformState
) {
    if (previousFlip != currentState.flip) {
        // Read before launching, so the animation gets the state object current at this call.
        val state = editor.editorState.value
        scope.launch {
            runFlipAnimation(
                isInit = false,
                state = state,
                imageTransform = currentState,
                scope = scope,
            )
        }
    }

}
