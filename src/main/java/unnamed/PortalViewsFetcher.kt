package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * Fetches all visitor-history views of a [Portal] from the local data source of
 * the [PortalDataSource] and wraps them in a [FlowWrapper].
 *
 * @property repository The [PortalDataSource] that provides cached DB access.
 * @property portal The [Portal] context to scope the data fetch.
 */
class PortalViewsFetcher(
    val repository: PortalDataSource,
    val portal: Portal,
) {
    /**
     * Fetches all visitor-history views for the current portal.
     *
     * @return a successful [SiqResult] wrapping a [FlowWrapper] around the
     *         portal-wide view flow.
     */
    suspend fun fetchAllViews(): SiqResult<FlowWrapper> {
        // The views are scoped by portal.soid. This method has no failure branch, so an exception
        // from the DAO propagates to the caller.
        return repository.localDataSource.visitorHistoryViewsDao.getAllViews(portal.soid).let {
            SiqResult.success(FlowWrapper(it))
        }
    }
}
