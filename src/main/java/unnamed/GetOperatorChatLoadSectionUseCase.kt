package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.viewmodel.operatorReportSections
import kotlinx.coroutines.flow.first

/**
 * The report detail view's operators' chat load section: the operator report screen's section, every row,
 * built from the same stored report (null while the report or the section is not loaded).
 */
class GetOperatorChatLoadSectionUseCase(val source: ReportsRepository2) {

    suspend operator fun invoke(portal: Portal, reportType: ReportsType, titleResolver: (Int) -> String): Result<ReportSection?> =
        runCatching {
            source.getOperatorReportsFlow(portal).first()?.let { report ->
                operatorReportSections(report).find { it is TableReportSection && it.title == R.string.reports_op_chat_load_distribution }
            }
        }
}
