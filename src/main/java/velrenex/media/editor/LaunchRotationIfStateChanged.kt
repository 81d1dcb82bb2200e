/*
 * Launches a rotate-and-crop animation flagged as initial on the given scope when there is no
 * previous state or its rotation differs, and returns without waiting for it.
 */
package velrenex.media.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ImageTransformState
import unnamed.runRotateCropAnimation

fun launchRotationIfStateChanged(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousState: ImageTransformState?,
    currentState: ImageTransformState
) {
    if (previousState == null ||
        previousState.rotation != currentState.rotation
    ) {
        // Read once here, so the launched animation gets the state object current at this call.
        val state = editor.editorState.value
        scope.launch {
            runRotateCropAnimation(
                isInit = true,
                state = state,
                imageTransform = currentState,
                scope = scope,
            )
        }
    }

}
