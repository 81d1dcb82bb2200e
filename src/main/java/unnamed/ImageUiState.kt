/*
 * Groups crop and image geometry with aspect ratio, flip, rotation and a string sequence in one
 * immutable value; as a data class, copy() yields altered states.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

data class ImageUiState(
    val cropRectangle: Rect,
    val cropSize: Size,
    val cropOffset: Offset,
    val imageOffset: Offset,
    val imageScaleFactor: Float,
    val centerPosition: Offset,
    val currentImageSize: Size,
    val aspectRatio: AspectRatio,
    val flip: Float,
    val rotation: Int,
    val imageTransformedSequence: List<String>
)
