package velrenex.media.editor

import unnamed.animateSize

/**
 * Animates the crop size toward currentImageSize.
 */
suspend fun animateCropSize(
    editor: EditorViewModel,
    currentImageSize: Long,
) {
    val state = editor.editorState.value

    animateSize(
        animatable = state.cropSizeAnim,
        targetValue = currentImageSize
    )

}
