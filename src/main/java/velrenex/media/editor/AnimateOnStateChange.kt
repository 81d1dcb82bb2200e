/*
 * Starts every transform animation for a new image transform state at once and returns when all of
 * them finish. Eight async blocks run concurrently. Two of them only decide whether to launch a
 * flip or a rotation, and six animate bounds, crop offset, position, zoom, center and crop size
 * toward the crop state and image size. A null previous state makes both the flip and the rotation
 * launch.
 */
package velrenex.media.editor

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import unnamed.ImageTransformState
import unnamed.ImageUiState

// The animations run as children of the receiver scope; flip and rotation launch on the given scope.
suspend fun CoroutineScope.animateOnStateChange(
    editor: EditorViewModel,
    scope: CoroutineScope,
    previousState: ImageTransformState?,
    currentState: ImageTransformState,
    cropState: ImageUiState,
    currentImageSize: Size,
) {

    // If any block fails, awaitAll throws instead of returning.
    listOf(
        // Flip

        async {
            // This call returns right after launching on scope, so this deferred completes before
            // the flip animation itself does, and awaitAll does not wait for that animation.
            launchFlipIfStateChanged(
                editor = editor,
                scope = scope,
                previousState = previousState,
                currentState = currentState
            )
        },

        async {
            // As with flip, only the launch is awaited here, not the rotation.
            launchRotationIfStateChanged(
                editor = editor,
                scope = scope,
                previousState = previousState,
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
            // The target is currentImageSize directly, not a value from cropState.
            animateCropSize(
                editor = editor,
                currentImageSize = currentImageSize,
            )

        }

    ).awaitAll()

}
