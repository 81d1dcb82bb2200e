/*
 * Suspending extension that hands an export request to onExportReport.
 */
package com.zoho.salesiq.presentation.reports.fragment

internal suspend fun ReportFragment.exportReportAction() {
    this.onExportReport()
}
