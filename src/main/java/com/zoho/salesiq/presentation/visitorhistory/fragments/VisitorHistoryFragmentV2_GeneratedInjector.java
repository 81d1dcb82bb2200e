/*
 * Declares one method that takes a VisitorHistoryFragmentV2 instance to inject.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

public interface VisitorHistoryFragmentV2_GeneratedInjector {
  void injectVisitorHistoryFragmentV2(VisitorHistoryFragmentV2 visitorHistoryFragmentV2);
}
