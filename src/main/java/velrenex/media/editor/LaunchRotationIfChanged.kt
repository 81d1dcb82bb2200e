/*
 * Launches a non-initial rotate-and-crop animation on the given scope when the previous rotation
 * differs from the current state's, without waiting for it to finish.
 */
package velrenex.media.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ImageTransformState
import unnamed.runRotateCropAnimation

fun launchRotationIfChanged(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousRotation: Int,
    currentState: ImageTransformState

) {
    // When both rotations are equal, nothing is launched and no job is started.
    if (previousRotation != currentState.rotation) {
        val state = editor.editorState.value
        scope.launch {
            runRotateCropAnimation(
                isInit = false,
                state = state,
                imageTransform = currentState,
                scope = scope,
            )
        }
    }

}
