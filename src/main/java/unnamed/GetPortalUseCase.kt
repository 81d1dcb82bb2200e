/*
 * Passes the portal to the repository's saveConfigurations and returns that call's result
 * unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class GetPortalUseCase(
    private val portalRepository: PortalRepository2
) {
    suspend fun fetchPortal(
        portal: Portal
    ) = portalRepository.saveConfigurations(portal)
}
