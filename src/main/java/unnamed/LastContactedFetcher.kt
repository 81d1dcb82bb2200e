package unnamed

import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted

class LastContactedFetcher(
    private val repository: PortalDataSource2
) {
    /**
     * Forwards to the repository's updateLastContacted. Nothing is fetched here.
     */
    suspend operator fun invoke(
        entityType: String,
        data: LastContacted
    ) = repository.updateLastContacted(entityType, data)
}
