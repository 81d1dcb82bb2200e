/*
 * Bundles the file name, format, report type, date filter id and custom time range for one export.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.reports.entities.ReportsType

data class PendingExportParams(
    val fileName: String,
    val fileFormat: String,
    val exportReportType: ReportsType,
    val dateFilterId: String,
    val customFromTime: Long,
    val customToTime: Long
)
