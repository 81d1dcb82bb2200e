/*
 * Drives the editor's bounds animatable toward the crop size held in the given crop state.
 */
package velrenex.media.editor

import unnamed.ImageUiState
import unnamed.animateSize

suspend fun animateBounds(
    editor: EditorViewModel,
    cropState: ImageUiState,
) {
    val state = editor.editorState.value

    animateSize(
        animatable = state.boundsAnim,
        targetValue = cropState.cropSize
    )

}
