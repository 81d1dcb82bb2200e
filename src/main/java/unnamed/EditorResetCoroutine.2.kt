package unnamed

import velrenex.media.editor.EditorViewModel

class EditorResetCoroutine(
    private val editorState: EditorState,
    private val editorViewModel: EditorViewModel
) {

    /**
     * Only annotate and crop modes reset; every other editor mode does nothing.
     */
    suspend fun run() {
        when (editorState.editorTypeState.value) {
            is AnnotateMode -> editorViewModel.annotateReset()
            is CropMode -> editorViewModel.cropReset()
            else -> {}
        }
    }
}
