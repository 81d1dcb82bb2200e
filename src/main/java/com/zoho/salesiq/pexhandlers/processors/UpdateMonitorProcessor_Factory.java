package com.zoho.salesiq.pexhandlers.processors;

import unnamed.Cancelable;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

/**
 * Same shape as the transfer factory, but for UpdateMonitorProcessor.
 */
public final class UpdateMonitorProcessor_Factory implements Cancelable {
  private final Cancelable conversationsJavaHelperProvider;

  private UpdateMonitorProcessor_Factory(Cancelable conversationsJavaHelperProvider) {
    this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
  }

  public static UpdateMonitorProcessor_Factory create(Cancelable conversationsJavaHelperProvider) {
    return new UpdateMonitorProcessor_Factory(conversationsJavaHelperProvider);
  }

  public static UpdateMonitorProcessor newInstance(
      ConversationsJavaHelper conversationsJavaHelper) {
    return new UpdateMonitorProcessor(conversationsJavaHelper);
  }

  @Override
  public UpdateMonitorProcessor get() {
    // Returns a fresh processor per call. The provider's get() result must be a
    // ConversationsJavaHelper or the cast throws.
    return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
  }
}
