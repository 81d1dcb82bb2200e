/*
 * Fetches the required header tokens, then stores an image request for the given data that carries
 * them in this holder's value.
 */
package unnamed

import android.content.Context
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ValueHolder.loadImageRequest(context : Context, image: Any?) {
    // Suspends until the callback delivers the header map. Cancelling the caller ends the wait.
    val headers = suspendCancellableCoroutine<Map<String, String>> { continuation ->
        MdmHeaders.fetchRequiredHeaderTokens(CallbackContinuation(continuation))
    }

    val imageRequest = ImageRequest.Builder(context).apply {
        data(image)
        for ((name, value) in headers) {
            addHeader(name, value)
        }
        // Asks for a 100 by 100 pixel image, with memory and disk caching on.
        size(100)
        memoryCachePolicy(CachePolicy.ENABLED)
        diskCachePolicy(CachePolicy.ENABLED)
    }.build()

    value = imageRequest
}
