/*
 * Animates the editor's bounds animation toward its stored last size.
 */
package unnamed

class DelayTaskCoroutine(private val editorState: EditorState) {
    suspend operator fun invoke() {
        animateSizeTo(editorState.boundsAnim, editorState.lastSize)
    }
}
