/*
 * Animates the editor state's pinch scale animatable back to 1f.
 */
package velrenex.media.editor

import unnamed.animateFloat

suspend fun resetPinchScale(editor: EditorViewModel) {
    val state = editor.editorState.value

    animateFloat(
        state.pinchScale,
        1f
    )

}
