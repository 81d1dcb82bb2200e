/*
 * Executes the image request through ImageLoaderImpl.execute, passing 0 as the last argument.
 */
package unnamed

suspend fun loadRequest(owner: ImageLoaderImpl, request: ImageRequest2): LoadResult {
    return ImageLoaderImpl.execute(owner, request, 0)
}
