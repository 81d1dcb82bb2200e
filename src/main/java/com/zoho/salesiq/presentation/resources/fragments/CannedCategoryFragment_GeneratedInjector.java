/*
 * Declares one method that takes a CannedCategoryFragment to inject it.
 */
package com.zoho.salesiq.presentation.resources.fragments;

public interface CannedCategoryFragment_GeneratedInjector {
  void injectCannedCategoryFragment(CannedCategoryFragment cannedCategoryFragment);
}
