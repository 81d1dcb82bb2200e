/*
 * Passes a portal, visitor ID and last message to the repository, which updates that visitor's
 * last message. The result is returned unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class LiveVisitorsFetcher2(val liveVisitorsRepository: LiveVisitorsRepository) {
    suspend fun getLiveVisitors(
        portal: Portal,
        visitorId: String,
        lastMessage: String
    ): SiqResult<Unit> {
        // Only works with LiveVisitorsRepositoryImpl. Any other implementation throws
        // ClassCastException.
        return (liveVisitorsRepository as LiveVisitorsRepositoryImpl).updateVisitorLastMessage(portal, visitorId, lastMessage)
    }
}
