/*
 * Immutable snapshot of an image edit: crop rectangle, aspect ratio, flip, rotation and an ordered
 * list of transforms.
 */
package unnamed

import androidx.compose.ui.geometry.Rect

data class ImageTransformState(
    val cropRectangle: Rect,
    val aspectRatio: AspectRatio,
    val flip: Float,
    val rotation: Int,
    val imageTransformedSequence: List<ImageTransform>
) {
    companion object
}
