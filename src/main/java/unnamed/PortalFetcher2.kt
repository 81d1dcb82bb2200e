package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class PortalFetcher2(
    private val repository: VisitorHistoryRepository,
    private val portal: Portal,
    private val tzOffset: Long,
) {
    /**
     * Portal and tzOffset are fixed at construction. Only the view and start key vary per call.
     */
    suspend fun fetchResult(viewId: Long, startKey: String?): SiqResult<String> =
        repository.syncVisitors(portal, viewId, startKey, tzOffset)
}
