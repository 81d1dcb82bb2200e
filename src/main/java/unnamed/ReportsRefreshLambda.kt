/*
 * Suspend block that refreshes live operators for one portal, report id and optional department
 * filter. LiveInsightsReportsLambda launches it, and it ignores the scope it receives.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import kotlinx.coroutines.CoroutineScope

internal class ReportsRefreshLambda(
    private val operatorReportsSync: OperatorReportsSync,
    private val portal: Portal,
    private val reportId: Int,
    private val departmentIds: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        operatorReportsSync.refreshLiveOperators(portal, reportId, departmentIds)
    }
}
