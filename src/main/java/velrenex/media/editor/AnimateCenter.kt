/*
 * Drives the editor's offset animatable toward the crop state's center position, read from the
 * current editor state.
 */
package velrenex.media.editor

import unnamed.ImageUiState
import unnamed.animateOffset

suspend fun animateCenter(
    editor: EditorViewModel,
    cropState: ImageUiState,
) {
    val state = editor.editorState.value
    animateOffset(
        animatable = state.offsetAnim,
        targetValue = cropState.centerPosition
    )

}
