/*
 * Builds composable lambdas for Compose containers to invoke. The first is a lazy-list item that
 * shows caller content above a recent-colors section. The second is an AnimatedVisibility wrapper
 * that shows the editor only while a selection state is null, and the third is a bottom-sheet body
 * that forwards to TransferChatBottomSheet.sheetContent. Each function captures its arguments and
 * returns the lambda, so nothing is composed until the container calls it.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import velrenex.media.editor.R
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list item: the top content in a column of the given height, followed by
 * the "recent colors" title and the row of recent colors.
 */
fun recentColorsItem(
    heightState: State<Int>,
    topContent: @Composable () -> Unit,
    recentColors: List<Any?>,
    scope: CoroutineScope,
    sheetState: ece,
    onColorSelected: (Any?) -> Unit,
    onDismiss: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.height(heightState.value.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The enclosing column reads heightState.value during composition, so a new height
        // recomposes the item and resizes the space topContent gets.
        topContent()
    }
    Spacer(Modifier.height(16.dp))
    Column(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 24.dp),
    ) {
        // The title uses fixed white 12sp text whatever the surrounding theme.
        Text(
            text = stringResource(R.string.media_editor_recent_colors),
            color = Color.White,
            fontSize = 12.sp,
        )
        Spacer(Modifier.size(8.dp))
        val colors = wm2.l1(recentColors)
        // remember keyed on scope, sheetState and the callback keeps one action instance across
        // recompositions and rebuilds it only when one of those keys changes, so RecentColorsRow
        // does not get a new click handler on every pass.
        val onColorClick = remember(scope, sheetState, onColorSelected) {
            SelectColorAction(scope, 0, sheetState, onColorSelected)
        }
        // Built the same way as the click action, with onDismiss as a key in place of
        // onColorSelected.
        val onClose = remember(scope, sheetState, onDismiss) {
            CloseColorsAction(scope, 0, sheetState, onDismiss)
        }
        RecentColorsRow(colors, null, onColorClick, onClose)
    }
    Spacer(Modifier.height(24.dp))
}

/**
 * Content of the shared transition layout; the editor is visible while the state holds no value.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun editorTransitionContent(
    selectedState: MutableState<*>,
    mediaItems: List<Any?>,
    mediaFile: File,
    scope: CoroutineScope,
    exportFile: File,
    onResult: (Any?) -> Unit,
    onDismiss: () -> Unit,
): @Composable SharedTransitionScope.() -> Unit = {
    val sharedTransitionScope = this
    AnimatedVisibility(
        visible = selectedState.value == null,
        label = "editor transition",
    ) {
        // Here this is the AnimatedVisibilityScope, passed with the captured SharedTransitionScope
        // so the editor content holds both scopes that Compose's shared-element modifiers work
        // within; selectedState is passed on as well.
        EditorTransitionContent(
            sharedTransitionScope,
            this,
            selectedState,
            mediaItems,
            mediaFile,
            scope,
            exportFile,
            onResult,
            onDismiss,
        )
    }
}

/**
 * Content of the transfer chat bottom sheet.
 */
fun transferChatSheetContent(
    sheet: TransferChatBottomSheet,
    chatId: String,
    title: String,
    message: String,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    selectionState: MutableState<*>,
): @Composable wz.() -> Unit = {
    TransferChatBottomSheet.sheetContent(sheet, chatId, title, message, scope, onDismiss, selectionState, this)
}
