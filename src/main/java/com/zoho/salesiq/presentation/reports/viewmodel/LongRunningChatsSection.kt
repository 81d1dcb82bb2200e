/*
 * Builds the long-running chats table with one row per chat, longest time spent first. Each row
 * holds the visitor's name and email, the formatted duration, the chat owner with avatar and bot
 * flag, the department with a fixed icon, and the reference id tied to its chat id. The table has
 * no footer or name lookup. The table is stored in rawSectionData before applyFilters is called.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.LongRunningChats

import unnamed.ReportCell
import unnamed.TableReportSection
import unnamed.formatDuration
import unnamed.headerCell

internal class LongRunningChatsSection(private val vm: ReportsDetailViewmodel) {
    suspend operator fun invoke(data: LongRunningChats) {
        val ccHeaders = listOf(
            headerCell(2132085146),
            headerCell(2132085092),
            headerCell(2132084892),
            headerCell(2132084927),
            headerCell(2132084894)
        )
        // sortedByDescending is stable, so chats with equal timeSpent keep their input order.
        val rawRows = data.data.sortedByDescending { it.timeSpent }.map {
            listOf(
                ReportCell(text = it.visitorName, email = it.visitorEmail, columnId = 2132085146),
                ReportCell(text = formatDuration(it.timeSpent), columnId = 2132085092),
                ReportCell(
                    image = it.chatOwnerImgUrl,
                    text = it.chatOwnerName,
                    isOperator = true,
                    isBot = it.isBot,
                    columnId = 2132084892
                ),
                ReportCell(image = R.drawable.department_users_icon, text = it.departmentName, columnId = 2132084927),
                ReportCell(text = it.referenceId, chatId = it.chatId, columnId = 2132084894)
            )
        }

        val section = TableReportSection(
            title = R.string.long_running_chats,
            headerCell = ccHeaders,
            rows = rawRows
        )
        vm.rawSectionData = section
        vm.applyFilters()
    }
}
