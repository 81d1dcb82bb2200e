/*
 * Declares one method that takes a PushNotificationFragmentV2 instance to inject.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

public interface PushNotificationFragmentV2_GeneratedInjector {
  void injectPushNotificationFragmentV2(PushNotificationFragmentV2 pushNotificationFragmentV2);
}
