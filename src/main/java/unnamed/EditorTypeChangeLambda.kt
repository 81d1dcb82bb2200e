/*
 * Sets the editor's type, then for the pinch type snaps scale to 1 and every offset to zero,
 * clears the shape flag and commits text edits.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class EditorTypeChangeLambda(
    private val editorState: EditorState,
    private val newType: EditorType
) {
    suspend operator fun invoke() {
        editorState.getEditorTypeState().value = newType
        val type = editorState.getEditorTypeState().value

        if (type is EditorType.PinchEditorType) {
            // Reset pinch and drag gesture states
            editorState.getPinchScale().snapTo(1f)
            editorState.getDragOffsetAnim().snapTo(Offset.Zero)
            OffsetStateUtils.setOffset(Offset.Zero, editorState.getPanOffset())
            editorState.getShapeEditorState().getHasShape().value = false
            editorState.getTextState().commitEdit()
        }

        // Reset runs for every type, after any pinch clearing.
        editorState.resetEditor()
    }
}
