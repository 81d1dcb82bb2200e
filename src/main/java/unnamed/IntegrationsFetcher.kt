package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Fetcher which fetches integrations
 *
 * @property integrationsRepository repository responsible for fetching integrations
 */
internal class IntegrationsFetcher(
    val integrationsRepository: IntegrationsRepository
) {
    /**
     * Returns the repository result unchanged. The repository must be a
     * DefaultIntegrationsRepository or the cast throws.
     */
    suspend fun fetchIntegrations(portal: Portal) =
        (integrationsRepository as DefaultIntegrationsRepository).getIntegrations(portal).also {
            if (it.isFailure) {
                AppConstants.currentRegion
            }
        }
}
