/*
 * Injectable use case that asks the repository to sync one integration, named by a nested enum
 * whose string values GetIntegrationUseCase also uses.
 */
package com.zoho.salesiq.domain.integrations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository
import javax.inject.Inject

class SyncIntegrationUseCase @Inject constructor(
    private val integrationsRepository: BaseIntegrationsRepository
) {
    suspend operator fun invoke(
        portal: Portal,
        integration: Integration
    ): SiqResult<Unit> {
        return integrationsRepository.syncIntegration(portal, integration.integrationName)
    }

    /**
     * Each constant carries the name string passed to the repository; GOOGLE_TRANSLATION is the
     * only entry.
     */
    enum class Integration(val integrationName: String) {
        GOOGLE_TRANSLATION("googletranslation")
    }
}
