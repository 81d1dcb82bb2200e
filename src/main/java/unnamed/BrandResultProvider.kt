/*
 * Returns the cache held by CacheRegistry's shared instance, wrapped in a success result.
 */
package unnamed

class BrandResultProvider
    (
    brandRepository: ChatRepository
) {
    val brandRepository: BrandRepository = brandRepository

    fun loadBrand(): ValueOrFailure<Any> {
        val success = ValueOrFailure.EMPTY.success(CacheRegistry.instance.cache)
        return success
    }
}
