/*
 * Forwards live-visitor calls to the injected LiveVisitorsRepository and returns the repository's
 * result unchanged, with no caching, checks or error handling of its own. Both methods suspend, so
 * they must be called from a coroutine.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class LiveVisitorsFetcher3(
    @JvmField val liveVisitorsRepository: LiveVisitorsRepository
) {
    suspend fun fetchLiveVisitors(
        portal: Portal, type: Int, limit: Int, offset: String
    ) = liveVisitorsRepository.updateVisitorPriority(
        portal,
        type,
        limit,
        offset
    )

    suspend fun fetchVisitorDetails(
        type: Int, portal: Portal, id: String
    ) = liveVisitorsRepository.updateVisitorPriorityById(
        type, portal, id
    )
}
