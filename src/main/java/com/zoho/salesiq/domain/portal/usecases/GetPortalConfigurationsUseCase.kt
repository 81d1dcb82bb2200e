/*
 * Reads a portal's configurations by calling the repository's get method rather than its sync
 * method, and returns the SiqResult<PortalConfigurations> unchanged.
 */
package com.zoho.salesiq.domain.portal.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import javax.inject.Inject

class GetPortalConfigurationsUseCase @Inject constructor(
    private val portalRepository: BasePortalRepository
) {
    suspend operator fun invoke(portal: Portal) =
        portalRepository.getPortalConfigurations(portal)
}
