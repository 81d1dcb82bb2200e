/*
 * Hides the bottom sheet once isFilled() turns true while the sheet is showing; the effect
 * restarts each time isFilled() changes and does nothing when it turns false.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
private fun ClearBottomSheetOnEditorCloseEffect(
    mediaEditorState: ToolStateHolder,
    showBottomSheet: MutableState<Boolean>,
) {
    LaunchedEffect(mediaEditorState.isFilled()) {
        if (
            mediaEditorState.isFilled() &&
                showBottomSheet.value
        ) {
            showBottomSheet.value = false
        }
    }
}
