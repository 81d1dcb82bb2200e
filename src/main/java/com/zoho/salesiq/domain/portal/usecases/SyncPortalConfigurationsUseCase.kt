/*
 * Triggers a configuration sync for one portal through the repository's sync method, not its get
 * method, and returns the resulting SiqResult<PortalConfigurations> unchanged.
 */
package com.zoho.salesiq.domain.portal.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import javax.inject.Inject

class SyncPortalConfigurationsUseCase @Inject constructor(
    private val portalRepository: BasePortalRepository
) {
    suspend operator fun invoke(portal: Portal) =
        portalRepository.syncPortalConfigurations(portal)
}
