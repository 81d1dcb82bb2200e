/*
 * Injectable use case that looks up one integration through the repository, taking the enum nested
 * in SyncIntegrationUseCase so callers can only name integrations that enum lists.
 */
package com.zoho.salesiq.domain.integrations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.entities.Integration
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository
import javax.inject.Inject

class GetIntegrationUseCase @Inject constructor(
    private val integrationsRepository: BaseIntegrationsRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        integration: SyncIntegrationUseCase.Integration
    ): SiqResult<Integration> {
        // The enum's integrationName string, such as "googletranslation", is the lookup key the
        // repository receives.
        return integrationsRepository.getIntegration(portal, integration.integrationName)
    }
}
