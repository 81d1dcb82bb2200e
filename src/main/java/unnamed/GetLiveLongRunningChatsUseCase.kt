package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.viewmodel.liveInsightsSectionList
import kotlinx.coroutines.flow.first

/**
 * The report detail view's long running chats section: the live insights screen's section, every row,
 * built from the same stored insights (null while the insights or the section are not loaded).
 */
class GetLiveLongRunningChatsUseCase(val source: ReportsRepository2) {

    suspend operator fun invoke(portal: Portal, reportType: ReportsType, titleResolver: (Int) -> String): Result<ReportSection?> =
        runCatching {
            source.getLiveInsightsFlow(portal).first()?.let { insights ->
                liveInsightsSectionList(insights).find { it is TableReportSection && it.title == R.string.reports_long_running_chats }
            }
        }
}
