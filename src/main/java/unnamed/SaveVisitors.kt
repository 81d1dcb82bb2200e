/*
 * Inserts all given visitor entities for this DAO through VisitorDaoSupport.insertAll.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity

suspend fun VisitorListDaoImpl.saveVisitors(visitorList: List<VisitorEntity>) {
    VisitorDaoSupport.insertAll(this@saveVisitors, visitorList)
}
