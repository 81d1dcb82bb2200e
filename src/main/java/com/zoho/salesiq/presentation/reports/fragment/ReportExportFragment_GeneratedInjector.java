/*
 * Dagger members-injection entry point that fills a ReportExportFragment's injected fields.
 */
package com.zoho.salesiq.presentation.reports.fragment;

public interface ReportExportFragment_GeneratedInjector {
  void injectReportExportFragment(ReportExportFragment reportExportFragment);
}
