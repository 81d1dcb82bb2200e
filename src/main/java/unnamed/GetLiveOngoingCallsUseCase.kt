package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType

/**
 * The report detail view's ongoing calls section, written from its caller (ReportsDetailViewmodel.loadData).
 * No file gives how the full section is built, so it loads none yet: the detail view shows no rows
 * (README, "Reports, session 17").
 */
class GetLiveOngoingCallsUseCase {

    suspend operator fun invoke(portal: Portal, reportType: ReportsType, titleResolver: (Int) -> String): Result<ReportSection?> =
        Result.failure(UnsupportedOperationException("the ongoing calls detail section is not written yet"))
}
