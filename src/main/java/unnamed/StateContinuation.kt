/*
 * Suspends on the image loader's loadImage with a null argument and returns its result.
 */
package unnamed

class StateContinuation(
    private val imageLoader: ImageLoader,
) {
    suspend fun invokeSuspend() = imageLoader.loadImage(null)
}
