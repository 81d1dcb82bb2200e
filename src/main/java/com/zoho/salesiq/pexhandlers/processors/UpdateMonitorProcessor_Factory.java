/*
 * Supplies UpdateMonitorProcessor instances for dependency injection: create wraps a provider of
 * ConversationsJavaHelper, and each get call takes a helper from it and hands it to newInstance,
 * which builds a new processor.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class UpdateMonitorProcessor_Factory implements Provider {
  private final Provider conversationsJavaHelperProvider;

  private UpdateMonitorProcessor_Factory(Provider conversationsJavaHelperProvider) {
    this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
  }

  public static UpdateMonitorProcessor_Factory create(Provider conversationsJavaHelperProvider) {
    return new UpdateMonitorProcessor_Factory(conversationsJavaHelperProvider);
  }

  public static UpdateMonitorProcessor newInstance(
      ConversationsJavaHelper conversationsJavaHelper) {
    return new UpdateMonitorProcessor(conversationsJavaHelper);
  }

  @Override
  public UpdateMonitorProcessor get() {
    // Builds a new processor on every call. The cast means a provider of any other type fails here
    // with ClassCastException.
    return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
  }
}
