/*
 * Under cache.lock, stores a successful typeface load result under its request, or removes that
 * request's entry when the load failed.
 */
package unnamed

class TypefaceCacheCallback(private val outer: TypefaceCache, private val typefaceRequest: TypefaceRequest) : Function1<TypefaceLoadResult, Unit> {
    override fun invoke(loadResult: TypefaceLoadResult) {
        val request = typefaceRequest
        val cache = outer
        synchronized(cache.lock) {
            if (loadResult.isSuccess()) {
                cache.cache.put(request, loadResult)
            } else {
                cache.cache.remove(request)
            }
        }
    }

}
