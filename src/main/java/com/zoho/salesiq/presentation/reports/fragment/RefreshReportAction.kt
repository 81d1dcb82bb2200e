/*
 * Suspending extension that hands a refresh request to onRefreshReport.
 */
package com.zoho.salesiq.presentation.reports.fragment

internal suspend fun ReportFragment.refreshReportAction() {
    this.onRefreshReport()
}
