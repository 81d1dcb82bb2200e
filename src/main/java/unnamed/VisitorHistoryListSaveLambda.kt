/*
 * Suspends while calling deleteAllAndInsertList on the DAO with the captured list of visitor
 * history view entities.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity

class VisitorHistoryListSaveLambda(
    private val repository : VisitorHistoryViewsDaoImpl,
    private val visitorHistoryViewEntityList : List<VisitorHistoryViewEntity>
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.deleteAllAndInsertList(visitorHistoryViewEntityList)
    }

}
