/*
 * Animates the editor's crop offset back to Offset.Zero.
 */
package unnamed

class ZeroDurationTaskCoroutine(private val editorState: EditorState) {
    suspend operator fun invoke() {
        animateOffsetTo(editorState.cropOffsetAnim, Offset.Zero)
    }
}
