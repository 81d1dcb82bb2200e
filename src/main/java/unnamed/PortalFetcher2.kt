package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalFetcher2(
    private val repository: PortalDataSource2,
    private val portal: Portal,
    private val portalId: Long,
) {
    /**
     * Portal and portalId are fixed at construction. Only zuid and token vary per call.
     */
    suspend fun fetchResult(zuid: Long, authToken: String): SiqResult<List<VisitorDto2>> =
        repository.fetchVisitorList(zuid, portalId, portal, authToken)
}
