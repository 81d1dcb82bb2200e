/*
 * Drives the crop offset animatable toward the crop state's crop offset, using the editor state
 * current at the call.
 */
package velrenex.media.editor

import unnamed.ImageUiState
import unnamed.animateOffset

suspend fun animateCropOffset(
    editor: EditorViewModel,
    cropState: ImageUiState,
) {
    val state = editor.editorState.value
    animateOffset(
        animatable = state.cropOffsetAnim,
        targetValue = cropState.cropOffset
    )

}
