/*
 * Use case that passes brand lookups to the repository with all three arguments unchanged and
 * returns its result.
 */
package unnamed

class BrandUseCase(
    private val brandRepository: ChatRepository,
)
{

    suspend fun fetchBrand(
        isJwt: Boolean,
        canvasId: String,
        appStatus: AppStatus,
    ) = brandRepository.getBrand(isJwt, canvasId, appStatus)
}
