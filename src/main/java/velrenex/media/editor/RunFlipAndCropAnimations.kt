/*
 * Starts all transform animations for a change and returns when every async block finishes. It
 * compares against a previous flip value and rotation instead of a whole previous state. Flip and
 * rotation launch as non-initial animations, and only when those values differ. The other six
 * blocks animate bounds, crop offset, position, zoom, center and crop size. The flip and rotation
 * blocks complete as soon as they launch, so awaitAll does not wait for those animations.
 */
package velrenex.media.editor

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import unnamed.ImageTransformState
import unnamed.ImageUiState

// The animations run as children of the receiver scope; flip and rotation launch on the given scope.
suspend fun CoroutineScope.runFlipAndCropAnimations(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousFlip: Float,
    currentState: ImageTransformState,
    previousRotation: Int,
    cropState: ImageUiState,
    currentImageSize: Size,
) {

    // If any block fails, awaitAll throws instead of returning.
    listOf(
        // Flip

        async {
            // This launches on scope only when previousFlip differs, and the deferred then
            // completes immediately.
            launchFlipIfChanged(
                editor = editor,
                scope = scope,
                previousFlip = previousFlip,
                currentState = currentState
            )
        },
        async {
            // The rotation is launched only on a changed value, and only the launch is awaited.
            launchRotationIfChanged(
                editor = editor,
                scope = scope,
                previousRotation = previousRotation,
                currentState = currentState
            )

        },


        // Bounds / offsets suivent
        async {
            animateBounds(
                editor = editor,
                cropState = cropState
            )
        },
        async {
            animateCropOffset(
                editor = editor,
                cropState = cropState
            )
        },

        async {
            animatePosition(
                editor = editor,
                cropState = cropState
            )

        },

        async {
            animateZoom(
                editor = editor,
                cropState = cropState
            )

        },
        async {
            animateCenter(
                editor = editor,
                cropState = cropState
            )

        },

        async {
            // The target is currentImageSize, not a size from cropState.
            animateCropSize(
                editor = editor,
                currentImageSize = currentImageSize,
            )

        }

    ).awaitAll()

}
