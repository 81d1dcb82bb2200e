/*
 * Drives the position animatable toward the crop state's image offset, using the editor state
 * current at the call.
 */
package velrenex.media.editor

import unnamed.ImageUiState
import unnamed.animateOffset

suspend fun animatePosition(
    editor: EditorViewModel,
    cropState: ImageUiState,
) {
    val state = editor.editorState.value
    animateOffset(
        animatable = state.positionAnim,
        targetValue = cropState.imageOffset
    )

}
