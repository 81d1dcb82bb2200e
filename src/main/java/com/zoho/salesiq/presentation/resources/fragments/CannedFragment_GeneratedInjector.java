/*
 * Declares one method that takes a CannedFragment to inject it.
 */
package com.zoho.salesiq.presentation.resources.fragments;

public interface CannedFragment_GeneratedInjector {
  void injectCannedFragment(CannedFragment cannedFragment);
}
