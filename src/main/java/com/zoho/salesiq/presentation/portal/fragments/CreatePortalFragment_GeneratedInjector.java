/*
 * Dagger members-injection entry point that fills a CreatePortalFragment's injected fields.
 */
package com.zoho.salesiq.presentation.portal.fragments;

public interface CreatePortalFragment_GeneratedInjector {
  void injectCreatePortalFragment(CreatePortalFragment createPortalFragment);
}
