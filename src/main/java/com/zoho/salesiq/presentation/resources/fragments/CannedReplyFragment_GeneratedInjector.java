/*
 * Declares one method that takes a CannedReplyFragment to inject it.
 */
package com.zoho.salesiq.presentation.resources.fragments;

public interface CannedReplyFragment_GeneratedInjector {
  void injectCannedReplyFragment(CannedReplyFragment cannedReplyFragment);
}
