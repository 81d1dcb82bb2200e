/*
 * Declares a single method that accepts a ReportsDetailViewFragment for member injection.
 */
package com.zoho.salesiq.presentation.reports.fragment;

public interface ReportsDetailViewFragment_GeneratedInjector {
  void injectReportsDetailViewFragment(ReportsDetailViewFragment reportsDetailViewFragment);

}
