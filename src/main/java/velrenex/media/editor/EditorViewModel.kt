package velrenex.media.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EditorMode
import unnamed.EditorState
import unnamed.ImageTransformState
import unnamed.MediaCache
import unnamed.OriginalOption
import unnamed.transformBitmap

/**
 * The image editor's core: the opened image, its crop history (crop, ratio, flip, rotation) and
 * the drawing layer, and the edited image they give.
 */
class EditorViewModel(
    bitmap: Bitmap,
    val editorType: EditorMode,
    private val cacheManager: MediaCache
) : ViewModel() {

    /** The opened image, untransformed. */
    var bitmap: Bitmap = bitmap
        private set

    private val state = mutableStateOf(EditorState(bitmap))
    val editorState: State<EditorState> get() = state

    /**
     * The crop history: the opened image's state first (whole image, no flip or turn); each crop,
     * rotation or flip adds one. The crop rectangle is in fractions of the transformed image.
     */
    private val cropStates = mutableListOf(
        ImageTransformState(Rect(0f, 0f, 1f, 1f), OriginalOption.ORIGINAL, 1f, 0, emptyList())
    )
    private var cropIndex = 0

    val currentCropState: ImageTransformState get() = cropStates[cropIndex]

    /**
     * The drawing layer over the image as shown (it turns and flips with the image).
     */
    suspend fun updateBitmap(layer: Bitmap) {
        cacheManager.addBitmap(layer)
        state.value.pendingSelection.value = layer
    }

    fun addCropState(imageTransformState: ImageTransformState) {
        // A new state drops the states undone before it.
        while (cropStates.lastIndex > cropIndex) cropStates.removeAt(cropStates.lastIndex)
        cropStates.add(imageTransformState)
        cropIndex = cropStates.lastIndex
    }

    fun cropUndo() {
        if (cropIndex > 0) cropIndex--
    }

    fun cropRedo() {
        if (cropIndex < cropStates.lastIndex) cropIndex++
    }

    /**
     * The edited image: the opened image turned and flipped as the current state says, the drawing
     * layer over it, cut to the crop rectangle.
     */
    suspend fun generateOutput(context: Context): Bitmap = withContext(Dispatchers.Default) {
        val transform = cropStates[cropIndex]
        val image = bitmap.transformBitmap(transform.imageTransformedSequence)
            .copy(Bitmap.Config.ARGB_8888, true)
        state.value.pendingSelection.value?.let { layer ->
            Canvas(image).drawBitmap(layer, null, android.graphics.Rect(0, 0, image.width, image.height), null)
        }
        val crop = transform.cropRectangle
        val left = (crop.left * image.width).roundToInt().coerceIn(0, image.width - 1)
        val top = (crop.top * image.height).roundToInt().coerceIn(0, image.height - 1)
        val right = (crop.right * image.width).roundToInt().coerceIn(left + 1, image.width)
        val bottom = (crop.bottom * image.height).roundToInt().coerceIn(top + 1, image.height)
        Bitmap.createBitmap(image, left, top, right - left, bottom - top)
    }

    /**
     * Hands the edited image to [onSave] on the main thread.
     */
    fun onSave(context: Context, onSave: (Bitmap?) -> Unit) {
        viewModelScope.launch { onSave(generateOutput(context)) }
    }
}
