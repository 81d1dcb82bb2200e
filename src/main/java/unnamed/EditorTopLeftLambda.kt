/*
 * A suspending action that resizes the editor from its top-left handle when run.
 */
package unnamed

class EditorTopLeftLambda(
    private val editorState: EditorState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editorState.resizeFromHandle(EdgePosition.TopLeft)
    }
}
