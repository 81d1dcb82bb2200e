/*
 * Declares a single injection method that takes a ResolveNotificationsFragment instance;
 * implementers decide how it is injected.
 */
package com.zoho.salesiq.presentation.notifications.fragments;

public interface ResolveNotificationsFragment_GeneratedInjector {
  void injectResolveNotificationsFragment(ResolveNotificationsFragment resolveNotificationsFragment
      );
}
