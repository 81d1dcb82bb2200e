/*
 * Declares a single method that accepts a ReportFragment for member injection. Implementers supply
 * the behavior.
 */
package com.zoho.salesiq.presentation.reports.fragment;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);

}
