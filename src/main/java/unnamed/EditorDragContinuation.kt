/*
 * A suspend block that, once launched, drags the editor's left edge handle by the packed drag
 * offset.
 */
package unnamed

class EditorDragContinuation(
    private val editorState: EditorState,
    private val dragAmount: DragOffset
) : suspend LaunchScope.() -> Unit {
    override suspend operator fun invoke(scope: LaunchScope) {
        editorState.dragHandle(EdgePosition.Left, dragAmount.packedValue)
    }
}
