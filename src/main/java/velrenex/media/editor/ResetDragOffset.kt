/*
 * Animates the drag offset animatable back to Offset.Zero using the current editor state.
 */
package velrenex.media.editor

import androidx.compose.ui.geometry.Offset
import unnamed.animateOffset

suspend fun resetDragOffset(editor: EditorViewModel) {
    val state = editor.editorState.value

    animateOffset(
        state.dragOffsetAnim,
        Offset.Zero
    )

}
