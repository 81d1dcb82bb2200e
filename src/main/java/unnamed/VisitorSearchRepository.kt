/*
 * Searches the locally stored visitors of one portal and returns the matches as a flow of domain
 * entities.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.repository.mapper.toDomainEntity
import kotlinx.coroutines.flow.map
import com.zoho.salesiq.data.visitorhistory.repository.VisitorHistoryRepositoryImpl
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class VisitorSearchRepository(
    private val databaseHolder: VisitorHistoryRepository,
    private val portal: Portal
) {
    suspend fun getVisitorsBySearch(
        lastVisitorId: Long,
        searchKey: String,
        scope: ContactScope
    ): SiqResult<Flow<*>> {
        // The DAO is reached through the local data source of the concrete history repository, so
        // databaseHolder must be that implementation or the cast throws.
        val dao: VisitorListDao = (databaseHolder as VisitorHistoryRepositoryImpl).localDataSource.visitorListDao
        // LEAD and CONTACT each pick their own query, and any other scope searches all visitors.
        // Every query is bounded by the portal's soid and lastVisitorId, and the key is wrapped in
        // %, so "ann" is passed as "%ann%".
        val source: Flow<List<VisitorEntity>> = if (scope == ContactScope.LEAD) {
            dao.getAllLeadsVisitors(portal.soid, lastVisitorId, "%$searchKey%")
        } else if (scope == ContactScope.CONTACT) {
            dao.getAllContactsVisitors(portal.soid, lastVisitorId, "%$searchKey%")
        } else {
            dao.getAllVisitors(portal.soid, lastVisitorId, "%$searchKey%")
        }
        // The result is always success. The mapping to domain entities runs on each list the flow
        // emits once it is collected.
        return SiqResult.Companion.success(source.map { it.toDomainEntity() })
    }
}
