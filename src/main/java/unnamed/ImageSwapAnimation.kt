/*
 * Runs a concurrent three-part animation on an editor state and holds the values for a replacement
 * image. run tweens zoom and aspect to the given scales and shear to 90, each over 500 ms, and
 * attaches a CropFrameUpdater built from the new image values to the shear tween. ImageSwapSteps,
 * a separate class, writes the new bitmap and snaps the transform animations to fixed values, with
 * shear reset to 0 and aspect to 1.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ImageSwapAnimation(
    private val editorState: EditorState,
    private val rotationAnimationScale: Float,
    private val rotationCropAnimationScale: Float,
    private val scope: CoroutineScope,
    private val newImage: Bitmap,
    private val newPathsImage: Bitmap?,
    private val newCenter: Long,
    private val newCropSize: Long,
    private val newCurrentImageSize: Long,
    private val newImageScaleFactor: Float,
    private val newImageOffset: Long
) {

    suspend fun run(): Unit = coroutineScope {
        // Each async starts at once in this scope, so the three tweens run side by side, and if
        // one fails coroutineScope cancels the others and rethrows.
        val jobs = listOf(
            async {
                editorState.zoomAnim.animateTo(
                    targetValue = rotationAnimationScale,
                    animationSpec = AnimationSpecFactory.createTween(durationMillis = 500)
                )
            },
            async {
                editorState.aspectAnim.animateTo(
                    targetValue = rotationCropAnimationScale,
                    animationSpec = AnimationSpecFactory.createTween(durationMillis = 500)
                )
            },
            async {
                // The block is called on every frame of the shear tween as it moves toward 90.
                editorState.shearAnim.animateTo(
                    targetValue = 90f,
                    animationSpec = AnimationSpecFactory.createTween(durationMillis = 500),
                    block = CropFrameUpdater(scope, editorState, newImage, newPathsImage, newCenter, newCropSize, newCurrentImageSize, newImageScaleFactor, newImageOffset, 0)
                )
            }
        )
        // Suspends until all three tweens end, about 500 ms when they start together.
        jobs.awaitAll()
    }

    class ImageSwapSteps(
        private val editorState: EditorState,
        private val newImage: Bitmap,
        private val newPathsImage: Bitmap?,
        private val newCenter: Long,
        private val newCropSize: Long,
        private val newCurrentImageSize: Long,
        private val newImageScaleFactor: Float,
        private val newImageOffset: Long
    ) {
        // Applies the new image state step by step, each value snapped in turn
        suspend fun run() {
            editorState.bitmapState.value = newImage
            // A null paths image leaves the pending selection unchanged.
            newPathsImage?.let { editorState.pendingSelection.value = it }

            // Snapping shear to 0 clears the 90 that run's shear tween ends at.
            editorState.shearAnim.snapTo(0f)
            editorState.offsetAnim.snapTo(PackedOffset(newCenter))
            editorState.boundsAnim.snapTo(ColorValue(newCropSize))
            editorState.cropSizeAnim.snapTo(ColorValue(newCurrentImageSize))
            editorState.zoomAnim.snapTo(newImageScaleFactor)
            editorState.aspectAnim.snapTo(1f)
            CommonHelpers.setLongState(
                PackedOffset.zero,
                editorState.panOffset
            )
            editorState.positionAnim.snapTo(PackedOffset(newImageOffset))
        }
    }
}
