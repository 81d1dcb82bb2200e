/*
 * Passes the custom domain, language code and user JWT to PortalRepository.fetchPortal and returns
 * its result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class PortalDataUseCase(private val portalRepository: PortalRepository) {

    suspend fun fetchPortal(
        customDomain: String,
        languageCode: String,
        userJwt: String
    ): SiqResult<*> {
        return portalRepository.fetchPortal(customDomain, languageCode, userJwt)
    }

}
