package unnamed

// Snaps the position animation to its target value
class RefreshTaskCoroutine(private val editorState: EditorState) {
    suspend operator fun invoke() {
        // The value jumps to its current target with no animation.
        editorState.positionAnim.snapTo(editorState.positionAnim.targetValue)
    }
}
