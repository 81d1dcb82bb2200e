/*
 * Refreshes the live insights report for one portal. It starts a live-operator refresh alongside
 * the other steps, rewrites the department filter in the cached live overview, and saves that
 * overview with the current time. It then syncs the live overview, ongoing calls, feedback and
 * active chats one after another. The local save happens before any sync, so the stored filter
 * already reflects the departments those syncs use.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class LiveInsightsReportsLambda(
    private val operatorReportsSync: OperatorReportsSync,
    private val portal: Portal,
    private val departmentIds: String?,
    private val timeZoneOffset: Int,
    private val reportId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched in the given scope, so refreshLiveOperators runs alongside the steps below and
        // this method does not wait for it.
        scope.launch(
            block = ReportsRefreshLambda(operatorReportsSync, portal, reportId, departmentIds)
        )

        val localReportSource = operatorReportsSync.reportsLocalDataSource

        val reportsEntity = localReportSource.reportsDao.getReport(portal.soid,
            ReportsType.LiveInsights.value
        )

        // A missing report or a null overview starts from an empty JSON object.
        val liveJson = reportsEntity?.liveOverview?.let { JSONObject(it) } ?: JSONObject()

        // Null and empty both clear the filter: for example, "" removes filterDepartmentIds
        // instead of storing an empty value.
        if (!departmentIds.isNullOrEmpty()) {
            liveJson.put("filterDepartmentIds", departmentIds)
        } else {
            liveJson.remove("filterDepartmentIds")
        }

        localReportSource.saveReport(
            portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, liveJson.toString()
        )

        operatorReportsSync.syncLiveOverview(portal, timeZoneOffset, departmentIds)

        operatorReportsSync.syncOngoingCalls(portal, reportId, timeZoneOffset, departmentIds)

        operatorReportsSync.syncFeedback(portal,reportId,timeZoneOffset,departmentIds)

        operatorReportsSync.syncActiveChats(portal, departmentIds)

    }
}
