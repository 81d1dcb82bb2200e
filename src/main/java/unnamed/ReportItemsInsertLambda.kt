/*
 * A suspending no-argument function. When invoked, it passes the DAO, report id, item type and
 * item list, in that order, to replaceOperatorReportItemsDelegate.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.dao.replaceOperatorReportItemsDelegate
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity

class ReportItemsInsertLambda(
    private val reportsDao: ReportsDaoImpl,
    private val reportId: Int,
    private val itemType: String,
    private val items: List<OperatorReportItemEntity>
) : suspend () -> Unit {
    override suspend fun invoke() {
        replaceOperatorReportItemsDelegate(
            reportsDao,
            reportId,
            itemType,
            items
        )
    }
}
