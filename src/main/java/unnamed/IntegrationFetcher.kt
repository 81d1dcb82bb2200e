package unnamed

import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository

import com.zoho.salesiq.domain.common.entities.Portal

class IntegrationFetcher(private val integrationsRepository: BaseIntegrationsRepository) {
    /**
     * The repository is keyed by the type's integrationName, not by the type itself.
     */
    suspend fun fetchIntegration(portal: Portal, type: IntegrationType) =
        integrationsRepository.getIntegration(portal, type.integrationName)

}
