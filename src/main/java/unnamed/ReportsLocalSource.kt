package unnamed

import com.zoho.salesiq.data.reports.datasources.local.dao.ReportsDao

/**
 * The reports' local source (what the DI's ProvidesReportsLocalSource builds from the reports DAO):
 * the report syncs write each section through its DAO and the flows observe it.
 */
class ReportsLocalSource(val reportsDao: ReportsDao) {

    /** Writes [liveOverview] as the live overview of the portal's report of [type]. */
    suspend fun saveReport(soid: Long, syncTime: Long, type: String, liveOverview: String) {
        reportsDao.updateLiveOverview(soid, type, liveOverview, syncTime)
    }
}
