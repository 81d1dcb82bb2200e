package unnamed

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * The image editor screen's state (EditorViewModel.editorState): the image on screen, its drawing
 * layer and the geometry the crop, rotate and flip animations drive. Sizes and offsets are in
 * canvas pixels; zoomAnim is the image scale, angleAnim the flip turn, shearAnim the quarter turn.
 */
class EditorState(val sourceBitmap: Bitmap) {
    val bitmapState = mutableStateOf<Bitmap?>(sourceBitmap)
    val pendingSelection = mutableStateOf<Bitmap?>(null)
    val canvasSize = mutableStateOf(Size.Zero)
    val panOffset = mutableStateOf(Offset.Zero)
    val scalePivot = mutableStateOf(Offset.Zero)
    val boundsAnim = Animatable(Size.Zero, Size.VectorConverter)
    val cropSizeAnim = Animatable(Size.Zero, Size.VectorConverter)
    val offsetAnim = Animatable(Offset.Zero, Offset.VectorConverter)
    val cropOffsetAnim = Animatable(Offset.Zero, Offset.VectorConverter)
    val positionAnim = Animatable(Offset.Zero, Offset.VectorConverter)
    val dragOffsetAnim = Animatable(Offset.Zero, Offset.VectorConverter)
    val zoomAnim = Animatable(1f)
    val pinchScale = Animatable(1f)
    val aspectAnim = Animatable(1f)
    val angleAnim = Animatable(0f)
    val shearAnim = Animatable(0f)
}
