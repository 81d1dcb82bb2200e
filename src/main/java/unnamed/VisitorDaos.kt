/*
 * Groups the visitor list, visitor details and visitor history views DAOs into one holder so they
 * can be passed together.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao

class VisitorDaos(
    val visitorListDao: VisitorListDao,
    val visitorDetailsDao: VisitorDetailsDao,
    val visitorHistoryViewsDao: VisitorHistoryViewsDao
)
