/*
 * Launches a flip animation flagged as initial on the given scope when the flip differs from the
 * previous state's, and returns without waiting for it.
 */
package velrenex.media.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ImageTransformState
import unnamed.runFlipAnimation

fun launchFlipIfStateChanged(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousState: ImageTransformState?,
    currentState: ImageTransformState
) {
    // With no previous state, the left side is null, which differs from any Float, so the flip
    // launches.
    if (previousState?.flip != currentState.flip) {
        val state = editor.editorState.value
        scope.launch {
            runFlipAnimation(
                isInit = true,
                state = state,
                imageTransform = currentState,
                scope = scope,
            )
        }
    }

}
