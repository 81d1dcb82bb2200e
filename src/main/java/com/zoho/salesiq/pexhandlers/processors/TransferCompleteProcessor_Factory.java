/*
 * Supplies TransferCompleteProcessor instances for dependency injection: create wraps a provider
 * of ConversationsJavaHelper, and each get call fetches a helper from that provider and passes it
 * to newInstance, which builds a new processor around it.
 */
package com.zoho.salesiq.pexhandlers.processors;

import javax.inject.Provider;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;

public final class TransferCompleteProcessor_Factory implements Provider {
  private final Provider conversationsJavaHelperProvider;

  private TransferCompleteProcessor_Factory(Provider conversationsJavaHelperProvider) {
    this.conversationsJavaHelperProvider = conversationsJavaHelperProvider;
  }

  public static TransferCompleteProcessor_Factory create(
      Provider conversationsJavaHelperProvider) {
    return new TransferCompleteProcessor_Factory(conversationsJavaHelperProvider);
  }

  public static TransferCompleteProcessor newInstance(
      ConversationsJavaHelper conversationsJavaHelper) {
    return new TransferCompleteProcessor(conversationsJavaHelper);
  }

  @Override
  public TransferCompleteProcessor get() {
    // Builds a new processor on every call. The raw provider's result is cast, so a provider
    // yielding any other type fails here with ClassCastException.
    return newInstance((ConversationsJavaHelper) conversationsJavaHelperProvider.get());
  }
}
