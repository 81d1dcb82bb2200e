/*
 * Animates a flip in the editor. The position is shifted by half the size the zoom adds, panOffset
 * is set to (0.5, 0.5), and angleAnim turns by 180 degrees over 500 ms. The flipped bitmaps are
 * computed before the animation starts. Once the angle reaches its target, flipReset is launched
 * in the given scope to swap them in and restore the saved offset.
 */
package unnamed

import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun EditorState.flipAnimation(
    scope: CoroutineScope,
    currState: ImageTransformState,
    isUndo: Boolean
) {

    val cropSize = cropSizeAnim.value
    val zoomedImageWidth = cropSize.width * zoomAnim.value.toFloat()
    // For example, with a 200 px wide crop and zoom 1.5 the image is 300 px wide, so diffX is 50.
    val diffX = (zoomedImageWidth - cropSize.width) / 2f
    val zoomedImageHeight = cropSize.height * zoomAnim.value.toFloat()
    val diffY = (zoomedImageHeight - cropSize.height) / 2f

    val prevImgOffset = positionAnim.value
    positionAnim.snapTo(positionAnim.value + Offset(diffX, diffY))
    panOffset.value = Offset(0.5f, 0.5f)

    val targetRotationAngle = when {
        // Only a non-undo flip with flip equal to -1 rotates to -180, and every other case rotates
        // to 180.
        currState.flip == -1f && !isUndo -> -180f
        else -> 180f
    }

    val flippedImage = sourceBitmap.transformBitmap(currState.imageTransformedSequence)
    val flippedPathsImage = pendingSelection.value?.transformBitmap(
        listOf(ImageTransform.Flipped)
    )

    val animationSpec = tween<Float>(500)
    angleAnim.animateTo(
        targetValue = targetRotationAngle, animationSpec = animationSpec,
        block = {
            // Once the rotation has reached its target, the flipped images are applied
            if (value == targetValue) {
                scope.launch { flipReset(prevImgOffset, flippedImage, flippedPathsImage) }
            }
        }
    )
}

/**
 * The flip animation the editor's helpers launch (launchFlipIfChanged, launchFlipIfStateChanged);
 * isInit is their undo/redo path (a state taken back from the history).
 */
suspend fun runFlipAnimation(
    isInit: Boolean,
    state: EditorState,
    imageTransform: ImageTransformState,
    scope: CoroutineScope
) {
    state.flipAnimation(scope, imageTransform, isInit)
}
