/*
 * Wraps VisitorHistoryRepository as a single callable: invoking an instance with an entity type
 * and LastContacted data returns whatever updateLastContactedInfo returns.
 */
package unnamed

import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class LastContactedFetcher(
    private val repository: VisitorHistoryRepository
) {
    /**
     * Forwards to the repository's updateLastContactedInfo. Nothing is fetched here.
     */
    suspend operator fun invoke(
        entityType: String,
        data: LastContacted
    ) = repository.updateLastContactedInfo(entityType, data)
}
