/*
 * Builds a ResultHandler from the request, the loader's j, the size and the listener, then runs it
 * on the request.
 */
package unnamed

import android.graphics.Bitmap

internal suspend fun loadImageAction(
    request: ImageRequest2,
    owner: ImageLoader,
    size: Size2,
    eventListener: EventListener2,
    placeholderBitmap: Bitmap?
): ImageLoadResult {
    return ResultHandler(
        request,
        owner.j,
        0,
        request,
        size,
        eventListener,
        placeholderBitmap != null
    ).b(request)
}
