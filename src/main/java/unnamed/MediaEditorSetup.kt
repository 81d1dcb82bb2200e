/*
 * Prepares a media editor session. `setUp` hands the background bitmap to the view model, builds
 * the drawing bitmap and passes it to `updateBitmap`, loads recent colors from shared preferences
 * and restores the editor state. It then attaches handler objects to the tool view model and sets
 * the starting tool mode. The private suspend helpers forward to `EditorState` or
 * `EditorViewModel`, and two of them start child coroutines in the caller's context.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import velrenex.media.editor.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.coroutines.coroutineContext

class MediaEditorSetup(
    private val backgroundMedia: Bitmap,
    private val editorViewModel: EditorViewModel,
    private val state: ToolViewModel,
    private val cacheManager: MediaCache,
    private val topBitmap: Bitmap?,
    private val canvasSize: CanvasSize?,
    private val editorState: EditorState,
    private val context: Context,
    private val textMeasurer: SelectionScope,
    private val dialogState: DialogState,
    private val onDiscard: () -> Unit,
    private val scope: CoroutineScope,
    private val onSave: (Bitmap) -> Unit
) {

    suspend fun setUp() {
        // `sameAs` compares size, config and pixels, so an identical background skips
        // re-initialisation; a bitmap exactly one pixel tall is skipped as well.
        if (!backgroundMedia.sameAs(editorViewModel.bitmap) && backgroundMedia.height != 1)
            editorViewModel.initialize(backgroundMedia, state.tool, cacheManager)
        val pImage = if (topBitmap == null) {
            // The constructor's `canvasSize` wins over the state's value, and `toInt` truncates,
            // so a width of 1080.7 becomes 1080.
            val size = canvasSize ?: editorState.canvasSize.value
            createBitmap(size.width.toInt(), size.height.toInt())
        } else {
            // Center the given bitmap on a blank bitmap of the canvas size
            canvasSize?.let { size ->
                val width = size.width.toInt()
                val height = size.height.toInt()
                val bitmap = createBitmap(width, height)
                // The canvas-sized base is blank, and the top bitmap is drawn centered on a copy
                // of it: on a 1000x800 canvas a 600x400 image goes at (200, 200), and a larger
                // image gets negative offsets and is clipped evenly on each side.
                createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888).applyCanvas {
                    drawBitmap(bitmap, Matrix(), null)
                    drawBitmap(
                        topBitmap,
                        (bitmap.width - topBitmap.width) / 2f,
                        (bitmap.height - topBitmap.height) / 2f,
                        null
                    )
                }
            } ?: topBitmap
        }
        editorViewModel.updateBitmap(pImage)

        // Locking on the shared object lets only one caller create the preferences instance; mode
        // 0 is private mode.
        synchronized(EditorPreferences) {
            if (EditorPreferences.preferences == null)
                EditorPreferences.preferences = context.getSharedPreferences("velrenex.media.editor", 0)
        }
        val recentColorsStr = EditorPreferences.preferences
            ?.getString("recent_color_list", null)
        // The list is stored as comma-separated integers, and each entry goes through `toInt`, so
        // a non-numeric entry throws `NumberFormatException`.
        val recentColors = if (recentColorsStr != null) {
            recentColorsStr
                .split(",")
                .map { ColorValue2(it.toInt().toColorLong()) }
        } else {
            emptyList()
        }

        // Keep at most the six most recent colors
        editorState.recentColors.value = LinkedList(
            if (recentColors.size > 6)
                recentColors.subList(0, 6)
            else
                recentColors
        )
        editorState.restoreState()
        // The flag is set right after the initial color and tool are applied, so later `setUp`
        // calls keep what the user has since selected.
        if (!editorViewModel.isMediaEditorStateInitialised().value) {
            editorState.selectColor(state.initialColor)
            editorState.selectedFilter.value = state.initialTool
            editorViewModel.isMediaEditorStateInitialised().value = true
        }
        state.toolState.value = editorState
        // Each state slot gets a handler built from shared objects (`editorState`,
        // `editorViewModel`, `scope`, `context`) plus an integer argument, so several slots share
        // a class but receive different integers.
        state.brushConfig = DiscardHandler(editorState, dialogState, editorViewModel,onDiscard)
        state.eraserConfig = DialogHandler(dialogState, 1)
        state.selectionMode = {
            editorViewModel.onSave(context, MultiplexFunction1Rest(23, onSave, backgroundMedia))
        }
        state.primaryStyle = ActionHandler(editorState, editorViewModel, context, scope, 0)
        state.secondaryStyle = ActionHandler(editorState, editorViewModel, context, scope, 1)
        state.pointerHandler = SwitchingLambda(scope, 11, editorViewModel, editorState)
        state.primaryPaint = UndoHandler(scope,  editorState, 9)
        state.secondaryPaint = UndoHandler(scope,  editorState, 10)
        state.strokeEndCap = ViewModelEventHandler(scope, editorState, 2)
        state.strokeJoin = CropHandler(editorState, 1)
        state.fillPaint = EditorStateAction(editorState, 9)
        state.layerStore = ZoomHandler(editorState, 2)
        state.outlinePaint = EditorStateAction(editorState, 10)
        state.gridPaint = EditorStateAction(editorState, 11)
        state.pathCache = SwitchLambda6(scope, editorState, context, textMeasurer, 6)
        state.highlightPaint = EditorStateAction(editorState, 12)
        state.shadowPaint = EditorStateAction(editorState, 13)
        state.activeTool = EditorLaunchHandler(editorState, editorViewModel, context, 1)
        state.clipStore = ZoomHandler(editorState, 3)
        state.transformState = OverlayHandler(editorState, 16, context, textMeasurer)
        state.opacityPaint = EditorStateAction(editorState, 8)
        state.animator = SwitchedFunction22(editorState, 6)
        state.strokeStore = ZoomHandler(editorState, 1)
        state.previousTool = EditorLaunchHandler(editorState, editorViewModel, context, 0)
        // Called with `true` here, while `applyToolMode` passes `false` for later mode switches.
        editorState.setToolMode(context, state.drawMode, textMeasurer, true)
    }


    private fun applyToolMode(
        editorState: EditorState,
        context: Context,
        editorMode: EditorMode,
        textMeasurer: SelectionScope,
    ) {
        editorState.setToolMode(context, editorMode, textMeasurer, false)
    }

    private suspend fun launchInit(
        editorState: EditorState
    ) {
        // Building the scope from the current `coroutineContext` makes the launched job a child of
        // the caller's job, and the block receives that scope too.
        val groupScope = CoroutineScope(coroutineContext)
        groupScope.launch(block = InitEditorCoroutine(editorState, groupScope, null))
    }

    private suspend fun generatePreview(editorState: EditorState) {
        editorState.generatePreview()
    }

    private suspend fun undoCrop(
        editorViewModel: EditorViewModel,
    ) {
        editorViewModel.cropUndo()
    }

    private suspend fun redoCrop(
        editorViewModel: EditorViewModel,
    ) {
        editorViewModel.cropRedo()
    }

    private suspend fun applyAspectRatio(
        editorState: EditorState,
        aspectRatio: AspectRatio
    ) {
        editorState.applyRatio(aspectRatio)
    }

    private suspend fun changeEditor(
        editorViewModel: EditorViewModel,
        editorType: EditorType,
        editorState: EditorState
    ) {
        // The view model is always switched, but the state-update coroutine only starts when the
        // state's editor type differs from the requested one.
        editorViewModel.changeEditor(editorType)
        if (editorState.editorTypeState.value != editorType)
            CoroutineScope(coroutineContext).launch(
                block = EditorTypeChangeLambda(editorState, editorType, null)
            )
    }

}
