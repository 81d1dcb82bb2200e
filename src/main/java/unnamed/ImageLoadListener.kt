/*
 * Records which image URLs failed and which loaded, in shared sets on ImageLoader. Each URL comes
 * from a mutable reference, so it is read when the callback fires, not when the listener is built.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ImageLoadListener(
    val failedUrlRef: Ref.ObjectRef<String?>,
    val loadedUrlRef: Ref.ObjectRef<String?>
) : ImageLoadCallback {
    override fun onLoadFailed(
        exception: LoadFailure?,
        model: Any?,
        target: ImageTarget,
        isFirstResource: Boolean
    ): Boolean {
        // A null failure URL is skipped, so only real keys reach failedUrls.
        val key = failedUrlRef.element
        if (key != null) {
            ImageLoader.failedUrls.add(key)
        }
        // Both callbacks return false and do nothing else with the load.
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any,
        target: ImageTarget?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Unlike the failure path, this adds the element even when it is null.
        ImageLoader.loadedUrls.add(loadedUrlRef.element)
        return false
    }
}
