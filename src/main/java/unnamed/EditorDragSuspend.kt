/*
 * Suspends while editorState drags its handle, anchored at Alignment3.TopLeft, by the packed
 * dragAmount.
 */
package unnamed

class EditorDragSuspend(
    private val editorState: EditorState,
    private val dragAmount: PackedOffset2,
) {
    suspend fun drag() {
        editorState.dragHandle(
            Alignment3.TopLeft,
            dragAmount.packedValue
        )
    }
}
