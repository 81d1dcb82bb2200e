/*
 * Delegates to VisitorHistoryDao.fetchViews, passing this DAO implementation with soid and viewId.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryDao

suspend fun VisitorHistoryViewsDaoImpl.loadVisitorHistory(soid: Long, viewId: Long) {
    VisitorHistoryDao.fetchViews(this@loadVisitorHistory, soid, viewId)
}
