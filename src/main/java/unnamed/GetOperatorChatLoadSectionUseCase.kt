package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType

/**
 * The report detail view's operators' chat load section, written from its caller (ReportsDetailViewmodel.loadData).
 * No file gives how the full section is built, so it loads none yet: the detail view shows no rows
 * (README, "Reports, session 17").
 */
class GetOperatorChatLoadSectionUseCase {

    suspend operator fun invoke(portal: Portal, reportType: ReportsType, titleResolver: (Int) -> String): Result<ReportSection?> =
        Result.failure(UnsupportedOperationException("the operators' chat load detail section is not written yet"))
}
