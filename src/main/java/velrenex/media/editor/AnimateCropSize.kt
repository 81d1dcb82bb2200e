/*
 * Drives the crop size animatable toward the current image size, not toward a size taken from a
 * crop state.
 */
package velrenex.media.editor

import androidx.compose.ui.geometry.Size
import unnamed.animateSize

suspend fun animateCropSize(
    editor: EditorViewModel,
    currentImageSize: Size,
) {
    val state = editor.editorState.value

    animateSize(
        animatable = state.cropSizeAnim,
        targetValue = currentImageSize
    )

}
