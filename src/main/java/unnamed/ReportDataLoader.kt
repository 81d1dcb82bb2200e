/*
 * Passes one set of report filters (portal, time window, time-zone offset, department and operator
 * id strings) to ten separate sync calls on an OperatorReportsSync. The constructor fixes the
 * filters, and loadReports must be called inside a CoroutineScope, which then owns the jobs.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every launch reads these same fields, so all ten reports cover the same window and selection.
 */
class ReportDataLoader(
    private val operatorReportsSync: OperatorReportsSync,
    private val portal: Portal,
    private val fromTime: Long,
    private val toTime: Long,
    private val timeZoneOffset: Int,
    private val departmentIds: String,
    private val operatorIds: String,
    private val reportId: Int
) {
    // Starts every report sync as its own concurrent job in this scope.
    fun CoroutineScope.loadReports() {

        // launch returns at once and no job is joined here, so loadReports returns before any sync
        // finishes. The ten calls run in no fixed order, and cancelling the scope cancels them
        // all.
        launch {
            operatorReportsSync.syncOperatorOverview(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncOperatorChat(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )

        }

        launch {
            operatorReportsSync.syncChatWaitingTime(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncFeedbackRatings(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncChatActions(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        // Only availability, chat load, topics and abandonment also take reportId, which goes
        // between portal and fromTime.
        launch {
            operatorReportsSync.syncOperatorAvailability(
                portal, reportId, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncTimeReport(
                portal, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncChatLoad(
                portal, reportId, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        launch {
            operatorReportsSync.syncChatTopics(
                portal, reportId, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }

        // The Job handles from launch are discarded, so callers can track completion only through
        // the scope.
        launch {
            operatorReportsSync.syncChatAbandonment(
                portal, reportId, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds
            )
        }
    }
}
