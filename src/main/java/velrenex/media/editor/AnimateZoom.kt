/*
 * Drives the zoom animatable toward the crop state's image scale factor, read against the editor
 * state at call time.
 */
package velrenex.media.editor

import unnamed.ImageUiState
import unnamed.animateFloat

suspend fun animateZoom(
    editor: EditorViewModel,
    cropState: ImageUiState,
) {
    val state = editor.editorState.value
    animateFloat(
        animatable = state.zoomAnim,
        targetValue = cropState.imageScaleFactor
    )

}
