package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Coroutine block that moves all animated image properties to the values of [imageUiState]
 * at the same time and returns once every one of them has finished.
 */
internal fun ImageViewModel.animateToImageState(imageUiState: ImageUiState): suspend CoroutineScope.() -> Unit = {
    listOf(
        async { animateOffsetTo(cropOffsetAnimation, imageUiState.cropOffset) },
        async { animateOffsetTo(offsetAnimation, imageUiState.offset) },
        async { animateSizeTo(cropSizeAnimation, imageUiState.cropSize) },
        async { animateFloatTo(rotationAnimation, imageUiState.rotation) },
        async { animateSizeTo(sizeAnimation, imageUiState.size) },
    ).awaitAll()
}
