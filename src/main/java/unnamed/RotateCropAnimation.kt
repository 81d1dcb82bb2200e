/*
 * Rotates the editor's image and crop frame by a quarter turn, animates the change, then snaps
 * every animated value to the rotated layout. rotateCropAnimation reads the current animated
 * geometry and computes the final crop size, centre, zoom and image offset with width and height
 * swapped and refitted to the canvas. It rotates the source bitmap and the pending selection up
 * front. It moves the scale pivot to the crop centre, then runs zoomAnim, aspectAnim and shearAnim
 * in parallel. When shearAnim reaches ±90, applyRotatedImageState installs the rotated bitmaps and
 * the computed geometry. runRotateCropAnimation only forwards to it.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * All sizes read here are divisors in Float arithmetic, so a zero width or height gives Infinity
 * or NaN rather than an exception.
 */
fun rotateCropAnimation(isUndo: Boolean, editor: EditorState, currState: ImageTransformState, scope: CoroutineScope) {
    scope.launch {
        val targetRotation = if (isUndo) -90f else 90f
        val canvasSize = editor.canvasSize.value
        // The fit ratio of the cropSizeAnim size over the bounds; for 800x600 over 400x400 it is
        // min(2, 1.5) = 1.5.
        val currentScale = minOf(
            editor.cropSizeAnim.value.width / editor.boundsAnim.value.width,
            editor.cropSizeAnim.value.height / editor.boundsAnim.value.height,
        )
        // With the numbers above, 400x400 bounds become 600x600.
        val scaledCropSize = editor.boundsAnim.value * currentScale
        // A quarter turn swaps width and height
        val scaledCurrentImageSize = Size(
            width = editor.cropSizeAnim.value.height,
            height = editor.cropSizeAnim.value.width,
        )
        val rotatedCropSize = Size(
            width = scaledCropSize.height,
            height = scaledCropSize.width,
        )
        // The position's axes are swapped like the sizes, so the offset follows the turned image.
        val oldImagePathsOffset = Offset(
            x = editor.positionAnim.value.y,
            y = editor.positionAnim.value.x,
        )
        // Fits the swapped image size into the canvas; a 1000x800 canvas with a 600x800 image
        // gives min(1.67, 1) = 1.
        val fitScale = minOf(
            canvasSize.width / scaledCurrentImageSize.width,
            canvasSize.height / scaledCurrentImageSize.height,
        )
        val newCurrentImageSize = scaledCurrentImageSize * fitScale
        val fittedCropSize = rotatedCropSize * fitScale
        // A second fit enlarges the crop until it touches the canvas on its limiting axis.
        val cropFitScale = minOf(
            canvasSize.width / fittedCropSize.width,
            canvasSize.height / fittedCropSize.height,
        )
        val newCropSize = fittedCropSize * cropFitScale
        val newCenter = Offset(
            x = (canvasSize.width - newCropSize.width) / 2f,
            y = (canvasSize.height - newCropSize.height) / 2f,
        )
        val newImageScaleFactor = editor.zoomAnim.value * currentScale * cropFitScale
        val scaledOffset = oldImagePathsOffset * currentScale * cropFitScale * fitScale
        // For +90 the x offset is measured from the far edge of the scaled image, and for -90 the
        // y offset is, so the same region stays under the crop.
        val newImageOffset = if (targetRotation == 90f) {
            Offset(
                x = newCurrentImageSize.width * newImageScaleFactor - (scaledOffset.x + newCropSize.width),
                y = scaledOffset.y,
            )
        } else {
            Offset(
                x = scaledOffset.x,
                y = newCurrentImageSize.height * newImageScaleFactor - (scaledOffset.y + newCropSize.height),
            )
        }
        // The bitmaps are rotated before any animation starts; a null pending selection stays
        // null.
        val sourceBitmapRotated = editor.sourceBitmap.transformBitmap(currState.imageTransformedSequence)
        val pathsImage = editor.pendingSelection.value
        val pendingSelectionRotated = when {
            isUndo -> pathsImage?.transformBitmap(listOf(ImageTransform.ReverseRotated))
            else -> pathsImage?.transformBitmap(listOf(ImageTransform.Rotated))
        }
        val currentImageSize = editor.cropSizeAnim.value
        // Crop centre in unzoomed image coordinates, later divided by the image size to become a
        // 0..1 pivot.
        val cropCenter = Offset(
            x = (editor.positionAnim.value.x + editor.boundsAnim.value.width / 2f) / editor.zoomAnim.value,
            y = (editor.positionAnim.value.y + editor.boundsAnim.value.height / 2f) / editor.zoomAnim.value,
        )
        // Pivot as a fraction of the current image size
        val pivot = Offset(
            x = cropCenter.x / currentImageSize.width,
            y = cropCenter.y / currentImageSize.height,
        )
        // Shift the position so that moving the pivot does not move the image on screen
        val pivotCompensation = Offset(
            x = pivot.x * (editor.zoomAnim.value * currentImageSize.width - currentImageSize.width),
            y = pivot.y * (editor.zoomAnim.value * currentImageSize.height - currentImageSize.height),
        )
        // The position is snapped before the pivot changes, so moving the pivot does not make the
        // image jump.
        editor.positionAnim.snapTo(editor.positionAnim.value + pivotCompensation)
        editor.scalePivot.value = pivot
        val rotationAnimationScale = minOf(
            newCurrentImageSize.width / scaledCurrentImageSize.width,
            newCurrentImageSize.height / scaledCurrentImageSize.height,
        ) * newImageScaleFactor
        // The new crop is compared against the old bounds with their axes swapped, matching the
        // turn.
        val rotationCropAnimationScale = minOf(
            newCropSize.width / editor.boundsAnim.value.height,
            newCropSize.height / editor.boundsAnim.value.width,
        )
        scope.launch {
            // Zoom, crop scale and rotation run side by side
            listOf(
                async {
                    editor.zoomAnim.animateTo(rotationAnimationScale, tween(500))
                },
                async {
                    editor.aspectAnim.animateTo(rotationCropAnimationScale, tween(500))
                },
                async {
                    // The callback of animateTo cannot suspend, so the final snaps are launched in
                    // scope. If the rotation is interrupted before reaching targetValue, the final
                    // state is never applied.
                    editor.shearAnim.animateTo(targetRotation, tween(500)) {
                        if (value == targetValue) {
                            scope.launch {
                                applyRotatedImageState(
                                    editor,
                                    newImage = sourceBitmapRotated,
                                    newPathsImage = pendingSelectionRotated,
                                    newCenter = newCenter,
                                    newCropSize = newCropSize,
                                    newCurrentImageSize = newCurrentImageSize,
                                    newImageScaleFactor = newImageScaleFactor,
                                    newImageOffset = newImageOffset,
                                )
                            }
                        }
                    }
                },
            ).awaitAll()
        }
    }
}

// Replaces the animated state with the rotated images and their final geometry
private suspend fun applyRotatedImageState(
    editor: EditorState,
    newImage: Bitmap?,
    newPathsImage: Bitmap?,
    newCenter: Offset,
    newCropSize: Size,
    newCurrentImageSize: Size,
    newImageScaleFactor: Float,
    newImageOffset: Offset,
) {
    // bitmapState takes the new image even when it is null, while pendingSelection is replaced
    // only by a non-null rotated selection.
    editor.bitmapState.value = newImage
    newPathsImage?.let { editor.pendingSelection.value = it }

    // Rotation returns to 0 and aspect to 1 because the rotation is now baked into the bitmaps and
    // sizes.
    editor.shearAnim.snapTo(0f)
    editor.offsetAnim.snapTo(newCenter)
    editor.boundsAnim.snapTo(newCropSize)
    editor.cropSizeAnim.snapTo(newCurrentImageSize)
    editor.zoomAnim.snapTo(newImageScaleFactor)
    editor.aspectAnim.snapTo(1f)
    // The pivot is cleared before the final position is set, because newImageOffset was computed
    // without pivot compensation.
    editor.scalePivot.value = Offset.Zero
    editor.positionAnim.snapTo(newImageOffset)
}

/**
 * The quarter-turn animation the editor's helpers launch (launchRotationIfChanged,
 * launchRotationIfStateChanged); isInit is their undo/redo path, which turns back.
 */
fun runRotateCropAnimation(
    isInit: Boolean,
    state: EditorState,
    imageTransform: ImageTransformState,
    scope: CoroutineScope
) {
    // isInit becomes isUndo, so true turns by -90 degrees.
    rotateCropAnimation(isInit, state, imageTransform, scope)
}
