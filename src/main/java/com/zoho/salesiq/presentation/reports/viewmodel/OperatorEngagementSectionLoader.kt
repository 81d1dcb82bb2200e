/*
 * Turns each emitted OperatorEngagement into a four-column table section and hands it to the
 * viewmodel. Operators are sorted by name, and each becomes one row whose cells follow the column
 * order. The table is stored as the viewmodel's raw section data, and filtering runs only after
 * that.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.OperatorEngagement
import unnamed.AppUtils
import unnamed.NameValue
import unnamed.TableReportSection
import unnamed.formatElapsedTime

internal class OperatorEngagementSectionLoader(
    private val viewmodel: ReportsDetailViewmodel
) : suspend (OperatorEngagement) -> Unit {

    override suspend operator fun invoke(operatorEngagement: OperatorEngagement) {
        // The column order here must match the cell order in every row below, since each cell
        // names its column through tableHeaderIcon.
        val columns = listOf(
            AppUtils.createIconConfig(R.string.common_label_operator),
            AppUtils.createIconConfig(R.string.status_text),
            AppUtils.createIconConfig(R.string.reports_online_time),
            AppUtils.createIconConfig(R.string.reports_chats_label),
        )

        // sortedBy is stable, so operators with equal names keep the order they arrived in.
        val sortedData = operatorEngagement.data.sortedBy { it.operatorName }

        val rows = sortedData.map { data ->
            val operatorName = data.operatorName
            val operatorAvatar = data.operatorImgUrl

            listOf(
                NameValue(
                    label = operatorName,
                    iconUrl = operatorAvatar,
                    showAvatar = true,
                    tableHeaderIcon = R.string.common_label_operator
                ),
                NameValue(
                    label = data.status.data,
                    tableHeaderIcon = R.string.status_text,
                    iconData = data.status
                ),
                NameValue(
                    label = data.timeSpent.formatElapsedTime(),
                    tableHeaderIcon = R.string.reports_online_time
                ),
                NameValue(
                    label = "${data.closedChats} of ${data.totalChats}",
                    tableHeaderIcon = R.string.reports_chats_label
                ),
            )
        }


        val sectionData = TableReportSection(
            titleRes = R.string.reports_live_insight_operator_engagement,
            columns = columns,
            rows = rows,
            caption = null
        )

        // The unfiltered table is stored before applyFilters is called, so filtering works on this
        // new table.
        viewmodel.rawSectionData = sectionData
        viewmodel.applyFilters()
    }
}
