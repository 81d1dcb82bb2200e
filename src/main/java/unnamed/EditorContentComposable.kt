/*
 * Builds the editor's crop controls and editor-type selector from EditorState. CropEditorContent
 * always shows crop actions wired to rotate and flip. It adds an aspect-ratio selector only when
 * the first item is a crop type offering more than one ratio. Both controls hide while a pan or
 * zoom is running. EditorSelectorContent draws nothing unless there are at least two editor types.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun CropEditorContent(
    items: List<EditorType>,
    editorState: EditorState,
) {
    val editorStateState = editorState.editorState
    val editorStateValue = editorStateState.value

    // A null state value counts as not panning or zooming, so the actions stay visible.
    val actionsVisible = !(editorStateValue?.isPanOrZoomRunning ?: false)

    // Keying remember on editorState keeps the same action objects across recompositions and
    // recreates them only when a different state object is passed.
    val actionsRotate = remember(editorState) { RotateActionFunctionReference(editorState) }
    val actionsFlip = remember(editorState) { FlipActionFunctionReference(editorState) }

    CropActions(
        actionsVisible,
        null,
        null,
        actionsRotate,
        actionsFlip,
    )

    // first() throws if items is empty.
    val firstType = items.first() as? EditorType.Crop
    if (firstType != null && firstType.ratios.size > 1) {
        val selectorVisible = !(editorStateValue?.isPanOrZoomRunning ?: false)

        val selectorItems = firstType.ratios
        val aspectRatioValue = editorStateValue

        // Falls back to AspectRatioDefaults.Default when there is no state value or no aspect
        // ratio yet.
        val selectorSelected = aspectRatioValue?.aspectRatio?.value ?: AspectRatioDefaults.Default

        val selectorSelector = remember(editorState) {
            AspectRatioChangeActionFunctionReference(editorState)
        }

        AspectRatioSelector(
            selectorVisible,
            selectorItems,
            selectorSelected,
            null,
            null,
            selectorSelector,
        )
    }
}

@Composable
fun EditorSelectorContent(
    items: List<EditorType>,
    editorState: EditorState,
) {
    if (items.size <= 1) {
        return
    }
    val selectorSelected = editorState.currentEditorType
    val selectorSelector = remember(editorState) {
        EditorTypeChangeActionFunctionReference(editorState)
    }
    EditorSelector(
        selectorSelected,
        items,
        null,
        null,
        selectorSelector,
    )
}
