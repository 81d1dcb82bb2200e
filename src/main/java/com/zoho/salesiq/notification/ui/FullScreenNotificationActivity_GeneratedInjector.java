/*
 * Declares the entry point that injects a FullScreenNotificationActivity's dependencies.
 */
package com.zoho.salesiq.notification.ui;

public interface FullScreenNotificationActivity_GeneratedInjector {
  void injectFullScreenNotificationActivity(FullScreenNotificationActivity fullScreenNotificationActivity);
}
