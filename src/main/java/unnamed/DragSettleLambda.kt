/*
 * When invoked, moves the editor state's bottom-right drag handle by the captured drag amount.
 */
package unnamed

class DragSettleLambda(@JvmField val editorState:EditorState, @JvmField val dragAmount:l2b) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val owner = editorState
        owner.dragHandle(EdgePosition.BottomRight, dragAmount.a)
    }
}
