package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.flow.first

/**
 * The report detail view's visits-by-region table: every region of the stored brand report (the
 * brand screen's sync keeps it), most visits first, each with its share of the total visits, as
 * the brand screen's card draws its first five.
 */
class GetBrandVisitsByRegionUseCase(val source: ReportsRepository2) {

    suspend operator fun invoke(portal: Portal, reportType: ReportsType, titleResolver: (Int) -> String): Result<ReportSection?> =
        runCatching {
            val report = (source as OperatorReportsSync).getBrandReportsItems(portal).first()
            report?.let {
                TableReportSection(
                    title = R.string.zosalesiq_visits_by_region,
                    headerCell = listOf(headerCell(R.string.siq_visitorstab), headerCell(R.string.siq_visits)),
                    rows = report.visitsByRegion.data.sortedByDescending { it.second }.map { (code, visits) ->
                        listOf(
                            ReportCell(text = "${code.countryFlagEmoji()} ${code.countryNameFromCode()}", columnId = R.string.siq_visitorstab),
                            ReportCell(
                                text = visits.toString(),
                                subText = "(${formatPercent(2, visits, report.visitors.totalVisits)})",
                                columnId = R.string.siq_visits
                            )
                        )
                    }
                )
            }
        }
}
