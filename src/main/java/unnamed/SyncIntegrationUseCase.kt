/*
 * Fetches one integration for a portal by passing the type's integration name to the repository.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class SyncIntegrationUseCase(
    val integrationsRepository: IntegrationRepository
) {
    suspend fun fetchIntegration(portal: Portal, integrationType: IntegrationType): SiqResult<*> {
        // Throws ClassCastException unless the repository is an IntegrationRepositoryImpl.
        return (integrationsRepository as IntegrationRepositoryImpl)
            .getIntegration(portal, integrationType.getIntegrationName())
    }
}
